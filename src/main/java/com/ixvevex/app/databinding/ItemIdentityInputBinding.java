/*
 * Holds the EditText that mapBindings found and the current input model for one field of the form;
 * the subclass implements setData and keeps the model's changes flowing into the view.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_identity_input.xml: one text field of the authentication form.
 */
public abstract class ItemIdentityInputBinding extends ViewDataBinding {
    public final android.widget.EditText etInput;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemIdentityInputVModel mData;

    protected ItemIdentityInputBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText etInput) {
        super(bindingComponent, root, localFieldCount);
        this.etInput = etInput;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemIdentityInputVModel data);
}
