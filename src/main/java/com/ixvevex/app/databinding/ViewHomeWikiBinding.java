/*
 * Abstract binding for the home wiki view: it holds the list container FrameLayout and the bound
 * HomeWikiVModel, and leaves setData to the subclass that registers the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.HomeWikiVModel;

/**
 * Binding of view_home_wiki.xml, the home list of wiki articles with its more action.
 */
public abstract class ViewHomeWikiBinding extends ViewDataBinding {
    /**
     * Found by its view id rather than by a binding tag, so no binding code writes to it.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected HomeWikiVModel mData;

    protected ViewHomeWikiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable HomeWikiVModel data);

    @Nullable
    public HomeWikiVModel getData() {
        return mData;
    }
}
