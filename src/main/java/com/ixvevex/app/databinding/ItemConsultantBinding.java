/*
 * Declares the bindable model slot of the consultant row; the Impl subclass stores into mData in
 * setData and reads it back when binding views or handling a click, and getData returns null until
 * a model is set.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.item.ItemConsultantVModel;

/**
 * Binding of item_consultant.xml, an expert row: avatar, name and description.
 */
public abstract class ItemConsultantBinding extends ViewDataBinding {
    @Bindable
    protected ItemConsultantVModel mData;

    /**
     * _localFieldCount is the number of observable slots the subclass will register;
     * ItemConsultantBindingImpl passes 1.
     */
    protected ItemConsultantBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemConsultantVModel data);

    @Nullable
    public ItemConsultantVModel getData() {
        return mData;
    }
}
