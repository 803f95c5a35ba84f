/*
 * Declares the binding for a selectable material row. It holds the row model and offers inflate
 * and bind factories tied to the item_select_farm_resource layout, while the concrete subclass
 * performs all view updates.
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
import com.ixvevex.app.viewmodel.calendar.ItemSelectFarmResourceVModel;

/**
 * Binding of item_select_farm_resource.xml: one material to pick: its check box, name and quantity field (two-way); a tap toggles it.
 */
public abstract class ItemSelectFarmResourceBinding extends ViewDataBinding {
    @Bindable
    protected ItemSelectFarmResourceVModel mData;

    /**
     * Takes no view references; the subclass keeps its own views.
     */
    protected ItemSelectFarmResourceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemSelectFarmResourceVModel data);

    @Nullable
    public ItemSelectFarmResourceVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemSelectFarmResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so any custom adapters come from the component
        // that was set globally.
        return ViewDataBinding.<ItemSelectFarmResourceBinding>inflateInternal(inflater, R.layout.item_select_farm_resource, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectFarmResourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params that would come from a parent are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static ItemSelectFarmResourceBinding bind(@NonNull View view) {
        // The view must come from item_select_farm_resource, because the layout id decides which
        // binding class is returned.
        return (ItemSelectFarmResourceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_farm_resource);
    }
}
