/*
 * Declares the binding type for a saved record picture, with the inflate and bind entry points
 * against item_farm_record_picture. The model sits in mData, and setData, implemented by
 * ItemFarmRecordPictureBindingImpl, is the way to change it so that registration follows.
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
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordPictureVModel;

/**
 * Binding of item_farm_record_picture.xml: a saved record picture.
 */
public abstract class ItemFarmRecordPictureBinding extends ViewDataBinding {
    /**
     * Current model; getData reads it and setData writes it.
     */
    @Bindable
    protected ItemFarmRecordPictureVModel mData;

    protected ItemFarmRecordPictureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemFarmRecordPictureVModel data);

    @Nullable
    public ItemFarmRecordPictureVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmRecordPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent.
        return ViewDataBinding.<ItemFarmRecordPictureBinding>inflateInternal(inflater, R.layout.item_farm_record_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmRecordPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned view is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ItemFarmRecordPictureBinding bind(@NonNull View view) {
        // The view must have been inflated from item_farm_record_picture, or the cast fails.
        return (ItemFarmRecordPictureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_record_picture);
    }
}
