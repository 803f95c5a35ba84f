/*
 * Abstract face of the record content binding. It keeps the content column and the content model
 * stored by setData. The static methods inflate view_farm_record_content, or wrap a view already
 * inflated from it, through the library's default component, which returns the concrete subclass.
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
import com.ixvevex.app.viewmodel.calendar.FarmRecordContentVModel;

/**
 * Binding of view_farm_record_content.xml: a scrolling column the view model fills with the record's rows.
 */
public abstract class ViewFarmRecordContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llContent;

    /**
     * Set only by the subclass's setData and returned by getData. It is null before any model is
     * given.
     */
    @Bindable
    protected FarmRecordContentVModel mData;

    protected ViewFarmRecordContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
    }

    public abstract void setData(@Nullable FarmRecordContentVModel data);

    @Nullable
    public FarmRecordContentVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewFarmRecordContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewFarmRecordContentBinding>inflateInternal(inflater, R.layout.view_farm_record_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFarmRecordContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller places the root itself.
        return inflate(inflater, null, false);
    }

    public static ViewFarmRecordContentBinding bind(@NonNull View view) {
        return (ViewFarmRecordContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_farm_record_content);
    }
}
