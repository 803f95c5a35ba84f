/*
 * Declares the address screen's binding: its four views and the AddressVModel they show.
 * ActivityAddressBindingImpl takes the views from the inflated layout and implements setData,
 * which attaches a model to the screen.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_address.xml: the region picker row and the address detail input.
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvSave;
    public final android.widget.TextView tvContent;
    public final android.widget.EditText etInput;

    /**
     * The model the bindings read. It stays null until setData runs, and while it is null no text
     * or color is written to the views.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.AddressVModel mData;

    protected ActivityAddressBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvSave, android.widget.TextView tvContent, android.widget.EditText etInput) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvSave = tvSave;
        this.tvContent = tvContent;
        this.etInput = etInput;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.AddressVModel data);
}
