/*
 * Abstract binding for the home page that keeps the content container found by id and the current
 * model; PageHomeBindingImpl does the binding.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.PageHomeVModel;

/**
 * Binding of page_home.xml, the home page: the pull-to-refresh feed, the find-expert button and a loading spinner.
 */
public abstract class PageHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeContent;

    /**
     * Bindable as BR.data; getData returns it as last set, possibly null.
     */
    @Bindable
    protected PageHomeVModel mData;

    protected PageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeContent = includeContent;
    }

    public abstract void setData(@Nullable PageHomeVModel data);

    @Nullable
    public PageHomeVModel getData() {
        return mData;
    }
}
