/*
 * Declares the add tile binding's model slot and the static ways to get an instance. A caller can
 * inflate item_farm_record_add with or without a parent, or bind a view already inflated from it.
 * All three go through the default binding component, and setData is left to the Impl subclass.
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
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordAddVModel;

/**
 * Binding of item_farm_record_add.xml: the add-picture tile, sized and placed by the view model.
 */
public abstract class ItemFarmRecordAddBinding extends ViewDataBinding {
    @Bindable
    protected ItemFarmRecordAddVModel mData;

    protected ItemFarmRecordAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemFarmRecordAddVModel data);

    @Nullable
    public ItemFarmRecordAddVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmRecordAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller attaches the
        // returned view.
        return ViewDataBinding.<ItemFarmRecordAddBinding>inflateInternal(inflater, R.layout.item_farm_record_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmRecordAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFarmRecordAddBinding bind(@NonNull View view) {
        // The cast is needed because bind returns the base ViewDataBinding type.
        return (ItemFarmRecordAddBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_record_add);
    }
}
