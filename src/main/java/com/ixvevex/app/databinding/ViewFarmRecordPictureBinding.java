/*
 * Declares the binding type for the pictures row. It holds the strip container view, the model
 * slot mData, and static factories that inflate the layout or bind an existing view through the
 * default binding component. The concrete subclass implements setData and the rebind logic.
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
import com.ixvevex.app.viewmodel.calendar.FarmRecordPictureVModel;

/**
 * Binding of view_farm_record_picture.xml: the pictures row: its title and the strip container.
 */
public abstract class ViewFarmRecordPictureBinding extends ViewDataBinding {
    /**
     * The container is found by its id, not by a binding tag. The subclass passes it in from index
     * 2 of its mapped views array.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    /**
     * Holds the model last passed to setData. It stays null until then, and the subclass then
     * writes a null title.
     */
    @Bindable
    protected FarmRecordPictureVModel mData;

    /**
     * The local field count is supplied by the subclass. It is the number of observable slots that
     * subclass registers.
     */
    protected ViewFarmRecordPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable FarmRecordPictureVModel data);

    @Nullable
    public FarmRecordPictureVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewFarmRecordPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding cast to this type. When attachToRoot is
        // false, root only supplies layout params.
        return ViewDataBinding.<ViewFarmRecordPictureBinding>inflateInternal(inflater, R.layout.view_farm_record_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFarmRecordPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // The binding is inflated with no parent, so the caller must add the returned root view to
        // the hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ViewFarmRecordPictureBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated. The cast holds only if the view came from this
        // layout.
        return (ViewFarmRecordPictureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_farm_record_picture);
    }
}
