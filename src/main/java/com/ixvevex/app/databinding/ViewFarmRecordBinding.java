/*
 * Abstract face of the farm record card's binding. It keeps the frame that holds the record list
 * and the card model stored by setData. The static methods inflate view_farm_record, or wrap an
 * inflated view of it, through the library's default component, which supplies the concrete
 * subclass.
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
import com.ixvevex.app.viewmodel.calendar.FarmRecordVModel;

/**
 * Binding of view_farm_record.xml: the day's farm records card: the record list container and the expand / fold switch.
 */
public abstract class ViewFarmRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    /**
     * Written by the subclass's setData. The subclass reads it to bind the switch label and to
     * route its taps.
     */
    @Bindable
    protected FarmRecordVModel mData;

    protected ViewFarmRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable FarmRecordVModel data);

    @Nullable
    public FarmRecordVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewFarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewFarmRecordBinding>inflateInternal(inflater, R.layout.view_farm_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFarmRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller adds the root.
        return inflate(inflater, null, false);
    }

    public static ViewFarmRecordBinding bind(@NonNull View view) {
        return (ViewFarmRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_farm_record);
    }
}
