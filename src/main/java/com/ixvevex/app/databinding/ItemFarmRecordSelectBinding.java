/*
 * Declares the binding type for a selection row and exposes the value text as tvValue, alongside
 * the inflate and bind entry points against item_farm_record_select. The model is held in mData
 * and must be set through setData, which ItemFarmRecordSelectBindingImpl implements with listener
 * registration.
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
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordSelectVModel;

/**
 * Binding of item_farm_record_select.xml: a row with a title and the chosen value; a tap selects.
 */
public abstract class ItemFarmRecordSelectBinding extends ViewDataBinding {
    /**
     * Public so callers can reach the value view directly; its text is rewritten on each rebind.
     */
    @NonNull
    public final android.widget.TextView tvValue;

    /**
     * Current model, read by getData.
     */
    @Bindable
    protected ItemFarmRecordSelectVModel mData;

    protected ItemFarmRecordSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvValue = tvValue;
    }

    public abstract void setData(@Nullable ItemFarmRecordSelectVModel data);

    @Nullable
    public ItemFarmRecordSelectVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmRecordSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent.
        return ViewDataBinding.<ItemFarmRecordSelectBinding>inflateInternal(inflater, R.layout.item_farm_record_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmRecordSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached row without parent layout params.
        return inflate(inflater, null, false);
    }

    public static ItemFarmRecordSelectBinding bind(@NonNull View view) {
        // The view must come from item_farm_record_select for the cast to hold.
        return (ItemFarmRecordSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_record_select);
    }
}
