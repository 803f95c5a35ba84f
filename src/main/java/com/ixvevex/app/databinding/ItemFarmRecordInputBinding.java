/*
 * Declares the binding type for the text input row and its inflate and bind entry points against
 * item_farm_record_input. The model is held in mData, but it must be set through setData, which
 * ItemFarmRecordInputBindingImpl implements so that listeners are registered along with the field.
 */
package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordInputVModel;

/**
 * Binding of item_farm_record_input.xml: a row with a title and a text field (two-way) of the given input type.
 */
public abstract class ItemFarmRecordInputBinding extends ViewDataBinding {
    /**
     * Current model, returned by getData; only setData should write it, so registration stays in
     * step.
     */
    @Bindable
    protected ItemFarmRecordInputVModel mData;

    protected ItemFarmRecordInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemFarmRecordInputVModel data);

    @Nullable
    public ItemFarmRecordInputVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmRecordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, so binding adapters are resolved as configured
        // globally.
        return ViewDataBinding.<ItemFarmRecordInputBinding>inflateInternal(inflater, R.layout.item_farm_record_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmRecordInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the row comes back detached and without parent
        // layout params; the caller adds it.
        return inflate(inflater, null, false);
    }

    public static ItemFarmRecordInputBinding bind(@NonNull View view) {
        // The view must have been inflated from item_farm_record_input so that the cast to this
        // type holds.
        return (ItemFarmRecordInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_record_input);
    }
}
