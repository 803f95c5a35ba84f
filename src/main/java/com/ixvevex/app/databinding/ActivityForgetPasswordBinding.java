/*
 * Declares the reset-password binding with no public view fields. It exposes only the
 * ForgetPasswordVModel, which the Impl's setData stores and getData returns.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.ForgetPasswordVModel;

/**
 * Binding of activity_forget_password.xml, the reset-password screen.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
    @Bindable
    protected ForgetPasswordVModel mData;

    protected ActivityForgetPasswordBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ForgetPasswordVModel data);

    /**
     * Returns null until setData has run.
     */
    @Nullable
    public ForgetPasswordVModel getData() {
        return mData;
    }
}
