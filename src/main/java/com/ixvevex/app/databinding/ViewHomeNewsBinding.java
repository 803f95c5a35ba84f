/*
 * Declares the binding type for the home news row. It exposes the recycler container and the model
 * slot mData, and the subclass implements setData. It declares no static inflate or bind
 * factories.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.HomeNewsVModel;

/**
 * Binding of view_home_news.xml, the home list of news with its more action.
 */
public abstract class ViewHomeNewsBinding extends ViewDataBinding {
    /**
     * Filled from the id-mapped index 2 of the subclass's bindings array.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    /**
     * Holds the current model; clicks do nothing while it is null.
     */
    @Bindable
    protected HomeNewsVModel mData;

    /**
     * The subclass passes 1 for the local field count, one slot for the model.
     */
    protected ViewHomeNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable HomeNewsVModel data);

    @Nullable
    public HomeNewsVModel getData() {
        return mData;
    }
}
