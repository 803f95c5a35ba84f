/*
 * Abstract binding for the plant task detail view. It holds the bound PlantMatterDetailVModel and
 * offers static factories: inflate builds the layout and its binding with the default component,
 * and bind attaches a binding to a view already inflated from view_plant_matter_detail.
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
import com.ixvevex.app.viewmodel.calendar.PlantMatterDetailVModel;

/**
 * Binding of view_plant_matter_detail.xml: a task's name and details, and the add-record button shown while the task can be recorded.
 */
public abstract class ViewPlantMatterDetailBinding extends ViewDataBinding {
    @Bindable
    protected PlantMatterDetailVModel mData;

    protected ViewPlantMatterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable PlantMatterDetailVModel data);

    @Nullable
    public PlantMatterDetailVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewPlantMatterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the new root view to root, while false
        // uses root only to supply layout parameters.
        return ViewDataBinding.<ViewPlantMatterDetailBinding>inflateInternal(inflater, R.layout.view_plant_matter_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlantMatterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is detached and gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static ViewPlantMatterDetailBinding bind(@NonNull View view) {
        // view must be the root of a view_plant_matter_detail layout; the result is cast to this
        // type.
        return (ViewPlantMatterDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_plant_matter_detail);
    }
}
