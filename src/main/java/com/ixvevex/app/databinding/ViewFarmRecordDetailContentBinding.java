/*
 * Abstract face of the record detail content binding. It keeps the detail column and the detail
 * model stored by setData. Its static methods inflate view_farm_record_detail_content, or bind a
 * view inflated from it, using the library's default component, which hands back the concrete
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
import com.ixvevex.app.viewmodel.calendar.FarmRecordDetailContentVModel;

/**
 * Binding of view_farm_record_detail_content.xml: a scrolling column the view model fills with the record's rows.
 */
public abstract class ViewFarmRecordDetailContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llContent;

    /**
     * Written only by the subclass's setData and read back by getData. It is null until a model
     * arrives.
     */
    @Bindable
    protected FarmRecordDetailContentVModel mData;

    protected ViewFarmRecordDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
    }

    public abstract void setData(@Nullable FarmRecordDetailContentVModel data);

    @Nullable
    public FarmRecordDetailContentVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewFarmRecordDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewFarmRecordDetailContentBinding>inflateInternal(inflater, R.layout.view_farm_record_detail_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFarmRecordDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached: the caller must add the root to a container.
        return inflate(inflater, null, false);
    }

    public static ViewFarmRecordDetailContentBinding bind(@NonNull View view) {
        return (ViewFarmRecordDetailContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_farm_record_detail_content);
    }
}
