/*
 * Holds the bindable ItemPerfectInformationVModel for one profile row and exposes it through
 * getData; ItemPerfectInformationBindingImpl implements setData and pushes the model into the
 * views.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.item.ItemPerfectInformationVModel;

/**
 * Binding of item_perfect_information.xml, a profile row: label and value.
 */
public abstract class ItemPerfectInformationBinding extends ViewDataBinding {
    @Bindable
    protected ItemPerfectInformationVModel mData;

    /**
     * The Impl passes three observer slots: the model, its content and its color.
     */
    protected ItemPerfectInformationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemPerfectInformationVModel data);

    @Nullable
    public ItemPerfectInformationVModel getData() {
        return mData;
    }
}
