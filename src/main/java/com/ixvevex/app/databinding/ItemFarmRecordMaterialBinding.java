/*
 * Declares the binding type for the materials row and exposes three views as public fields: the
 * selection container, the no radio button and the radio group. The constructor only stores the
 * views it is given; their visibility and text are set by ItemFarmRecordMaterialBindingImpl.
 * inflate and bind are the entry points against item_farm_record_material, and setData must be
 * used to set the model so its listener is registered.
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
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordMaterialVModel;

/**
 * Binding of item_farm_record_material.xml: whether materials were used (radio buttons, or plain text when read-only), the material type row container and the materials link.
 */
public abstract class ItemFarmRecordMaterialBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llySelection;

    /**
     * Filled from the view found by id; no binding expression writes to it, so its checked state
     * is left to the layout and to callers.
     */
    @NonNull
    public final android.widget.RadioButton rbNo;

    @NonNull
    public final android.widget.RadioGroup rgUse;

    /**
     * Current model, exposed by getData and written through setData.
     */
    @Bindable
    protected ItemFarmRecordMaterialVModel mData;

    protected ItemFarmRecordMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llySelection, android.widget.RadioButton rbNo, android.widget.RadioGroup rgUse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llySelection = llySelection;
        this.rbNo = rbNo;
        this.rgUse = rgUse;
    }

    public abstract void setData(@Nullable ItemFarmRecordMaterialVModel data);

    @Nullable
    public ItemFarmRecordMaterialVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmRecordMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent for adapter lookup.
        return ViewDataBinding.<ItemFarmRecordMaterialBinding>inflateInternal(inflater, R.layout.item_farm_record_material, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmRecordMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row without parent layout params; the caller attaches it.
        return inflate(inflater, null, false);
    }

    public static ItemFarmRecordMaterialBinding bind(@NonNull View view) {
        // The view must come from item_farm_record_material for the cast to hold.
        return (ItemFarmRecordMaterialBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_record_material);
    }
}
