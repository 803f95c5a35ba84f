/*
 * Declares the bind-phone screen's binding, which exposes only the ActivityBindPhoneVModel.
 * ActivityBindPhoneBindingImpl keeps the views privately and implements setData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.ActivityBindPhoneVModel;

/**
 * Binding of activity_bind_phone.xml, the bind-phone screen.
 */
public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
    /**
     * Null until setData runs; the implementation's watchers and clicks check for null before
     * using it.
     */
    @Bindable
    protected ActivityBindPhoneVModel mData;

    protected ActivityBindPhoneBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ActivityBindPhoneVModel data);

    @Nullable
    public ActivityBindPhoneVModel getData() {
        return mData;
    }
}
