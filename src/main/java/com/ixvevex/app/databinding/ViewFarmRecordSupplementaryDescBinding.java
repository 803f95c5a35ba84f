/*
 * Declares the binding type for the supplementary-description row. It holds the model slot mData
 * and static factories that inflate the layout or bind an existing view through the default
 * binding component. It exposes no view fields; the subclass owns the edit field and implements
 * setData.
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
import com.ixvevex.app.viewmodel.calendar.FarmRecordSupplementaryDescVModel;

/**
 * Binding of view_farm_record_supplementary_desc.xml: the supplementary description: a label and the text field (two-way, disabled when not editable).
 */
public abstract class ViewFarmRecordSupplementaryDescBinding extends ViewDataBinding {
    /**
     * Holds the current model, or null before setData is called or after setData(null).
     */
    @Bindable
    protected FarmRecordSupplementaryDescVModel mData;

    /**
     * The count comes from the subclass, which observes the model plus its desc and editable
     * fields.
     */
    protected ViewFarmRecordSupplementaryDescBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation also registers the model for change callbacks before storing it.
     */
    public abstract void setData(@Nullable FarmRecordSupplementaryDescVModel data);

    @Nullable
    public FarmRecordSupplementaryDescVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewFarmRecordSupplementaryDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and casts its binding to this type. When attachToRoot is false, root
        // only supplies layout params.
        return ViewDataBinding.<ViewFarmRecordSupplementaryDescBinding>inflateInternal(inflater, R.layout.view_farm_record_supplementary_desc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFarmRecordSupplementaryDescBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    public static ViewFarmRecordSupplementaryDescBinding bind(@NonNull View view) {
        // Works only on a view inflated from this layout; any other view fails the cast.
        return (ViewFarmRecordSupplementaryDescBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_farm_record_supplementary_desc);
    }
}
