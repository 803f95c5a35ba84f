/*
 * Abstract binding for one search-results module: it exposes the module's recycler container view
 * and holds the bound SearchAllModuleVModel, which subclasses store through setData and callers
 * read back with getData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.SearchAllModuleVModel;

/**
 * Binding of view_search_all_module.xml, one titled module of the all-results search page.
 */
public abstract class ViewSearchAllModuleBinding extends ViewDataBinding {
    /**
     * Container view found by its id in the layout; assigned once by the constructor and never
     * null.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected SearchAllModuleVModel mData;

    protected ViewSearchAllModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable SearchAllModuleVModel data);

    @Nullable
    public SearchAllModuleVModel getData() {
        return mData;
    }
}
