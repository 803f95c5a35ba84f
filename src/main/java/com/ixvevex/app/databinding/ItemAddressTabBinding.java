/*
 * Abstract binding for one address tab. It exposes the tab's TextView tvTab and holds the bound
 * ItemAddressTabVModel in mData, which only the subclass's setData writes.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_address_tab.xml: one tab (province, city or area) of the address dialog.
 */
public abstract class ItemAddressTabBinding extends ViewDataBinding {
    public final android.widget.TextView tvTab;

    /**
     * Null until setData runs; the subclass reads it on every bind.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemAddressTabVModel mData;

    protected ItemAddressTabBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTab) {
        super(bindingComponent, root, localFieldCount);
        this.tvTab = tvTab;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemAddressTabVModel data);
}
