/*
 * Declares the binding for a text tab; it holds the tab's ItemTabVModel and exposes it through
 * getData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.main.ItemTabVModel;

/**
 * Binding of item_tab.xml, a text tab.
 */
public abstract class ItemTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemTabVModel mData;

    /**
     * No views are kept here, because the subclass takes the root TextView itself.
     */
    protected ItemTabBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemTabVModel data);

    @Nullable
    public ItemTabVModel getData() {
        return mData;
    }
}
