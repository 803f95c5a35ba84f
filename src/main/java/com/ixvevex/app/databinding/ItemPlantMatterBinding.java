/*
 * Declares the bindable model for the farmer task row and offers static inflate and bind
 * factories. These go through the default binding component with the item_plant_matter layout id,
 * and the data binding mapper picks the concrete binding for that layout. Callers then hand a
 * model to setData.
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
import com.ixvevex.app.viewmodel.calendar.ItemPlantMatterVModel;

/**
 * Binding of item_plant_matter.xml: one farmer task: its name and its shed and requirement.
 */
public abstract class ItemPlantMatterBinding extends ViewDataBinding {
    @Bindable
    protected ItemPlantMatterVModel mData;

    protected ItemPlantMatterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemPlantMatterVModel data);

    @Nullable
    public ItemPlantMatterVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemPlantMatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller adds
        // the root view itself.
        return ViewDataBinding.<ItemPlantMatterBinding>inflateInternal(inflater, R.layout.item_plant_matter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlantMatterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters from the XML root are not applied until
        // the view is added somewhere.
        return inflate(inflater, null, false);
    }

    public static ItemPlantMatterBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_plant_matter instead of inflating a new one.
        return (ItemPlantMatterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_plant_matter);
    }
}
