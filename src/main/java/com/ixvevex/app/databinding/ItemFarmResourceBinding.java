/*
 * Declares the typed binding for the farm-resource row layout. It holds the bound
 * ItemFarmResourceVModel and offers factory methods that either inflate the layout or attach to an
 * already inflated view. The concrete subclass does the actual view updates.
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
import com.ixvevex.app.viewmodel.calendar.ItemFarmResourceVModel;

/**
 * Binding of item_farm_resource.xml: one material used in a record: its name, type and dosage.
 */
public abstract class ItemFarmResourceBinding extends ViewDataBinding {
    /**
     * Latest model passed to setData; getData reads it back, and the subclass reads it when it
     * rebinds.
     */
    @Bindable
    protected ItemFarmResourceVModel mData;

    protected ItemFarmResourceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemFarmResourceVModel data);

    @Nullable
    public ItemFarmResourceVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemFarmResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_farm_resource through the default binding component; with
        // attachToRoot false, the root only supplies layout parameters.
        return ViewDataBinding.<ItemFarmResourceBinding>inflateInternal(inflater, R.layout.item_farm_resource, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFarmResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFarmResourceBinding bind(@NonNull View view) {
        return (ItemFarmResourceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_farm_resource);
    }
}
