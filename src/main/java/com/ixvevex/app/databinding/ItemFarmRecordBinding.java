/*
 * Declares the farm record row binding. Besides the model slot it exposes includeRecycler, a
 * FrameLayout from the layout that the Impl subclass hands in through the constructor. Static
 * inflate and bind helpers create instances for item_farm_record through the default binding
 * component.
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
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordVModel;

/**
 * Binding of item_farm_record.xml: one farm record: time, content, the picture strip container and the divider.
 */
public abstract class ItemFarmRecordBinding extends ViewDataBinding {
    /**
     * Public and final: callers read it directly, and it holds the view passed at construction for
     * the whole life of the binding.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected ItemFarmRecordVModel mData;

    protected ItemFarmRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable ItemFarmRecordVModel data);

    @Nullable
    public ItemFarmRecordVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemFarmRecordBinding>inflateInternal(inflater, R.layout.item_farm_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ItemFarmRecordBinding bind(@NonNull View view) {
        return (ItemFarmRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_record);
    }
}
