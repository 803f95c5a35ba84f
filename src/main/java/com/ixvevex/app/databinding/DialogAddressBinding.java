/*
 * Declares the address dialog binding's cancel label, the two containers for its tabs and pager,
 * and the model field set through the subclass's setData. The constructor only stores views the
 * subclass has found.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_address.xml: the province, city and area picker.
 */
public abstract class DialogAddressBinding extends ViewDataBinding {
    public final android.widget.TextView tvCancel;
    public final android.widget.FrameLayout includeTab;
    public final android.widget.FrameLayout includeViewPager;

    /**
     * Protected and bindable so the subclass's click handler can read it and changes can be
     * announced under the data id.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.dialog.AddressDialogVModel mData;

    protected DialogAddressBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvCancel, android.widget.FrameLayout includeTab, android.widget.FrameLayout includeViewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.includeTab = includeTab;
        this.includeViewPager = includeViewPager;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.dialog.AddressDialogVModel data);
}
