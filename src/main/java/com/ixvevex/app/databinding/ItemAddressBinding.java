/*
 * Abstract binding for one address row. It exposes the single TextView tvContent and keeps the
 * bound ItemAddressVModel in mData, which only the subclass's setData writes.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_address.xml: one region of the address dialog lists.
 */
public abstract class ItemAddressBinding extends ViewDataBinding {
    public final android.widget.TextView tvContent;

    /**
     * Null until setData runs on the subclass; it is read on every bind and every tap.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemAddressVModel mData;

    protected ItemAddressBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemAddressVModel data);
}
