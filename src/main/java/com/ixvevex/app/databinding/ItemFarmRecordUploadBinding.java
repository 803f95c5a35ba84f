/*
 * Declares the binding type for a picked picture waiting for upload, with the inflate and bind
 * entry points against item_farm_record_upload. The model lives in mData, and setData, implemented
 * by ItemFarmRecordUploadBindingImpl, is how it should be changed so that listener registration
 * follows.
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
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordUploadVModel;

/**
 * Binding of item_farm_record_upload.xml: a picked picture waiting for upload, with its remove button.
 */
public abstract class ItemFarmRecordUploadBinding extends ViewDataBinding {
    /**
     * Current model, returned by getData.
     */
    @Bindable
    protected ItemFarmRecordUploadVModel mData;

    protected ItemFarmRecordUploadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemFarmRecordUploadVModel data);

    @Nullable
    public ItemFarmRecordUploadVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmRecordUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent.
        return ViewDataBinding.<ItemFarmRecordUploadBinding>inflateInternal(inflater, R.layout.item_farm_record_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmRecordUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached row; the caller attaches it.
        return inflate(inflater, null, false);
    }

    public static ItemFarmRecordUploadBinding bind(@NonNull View view) {
        // The view must have been inflated from item_farm_record_upload for the cast to succeed.
        return (ItemFarmRecordUploadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_record_upload);
    }
}
