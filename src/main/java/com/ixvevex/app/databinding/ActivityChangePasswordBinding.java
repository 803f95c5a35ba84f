/*
 * Holds the change-password screen's views and the ChangePasswordVModel they show. The Impl
 * subclass fills the view fields once through this constructor and binds them to the model after
 * each setData. The fields are final, so the views stay fixed for the binding's lifetime.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_change_password.xml: new password with an SMS code sent to my phone.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvPhone;
    public final android.widget.EditText etCode;
    public final android.widget.TextView tvGetCode;
    public final android.widget.EditText etPassword;
    public final android.widget.TextView tvSubmit;
    public final android.widget.FrameLayout flState;

    /**
     * Only subclasses write this field, through setData. Click and text callbacks read it when
     * they fire, so it is null until the first setData.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.ChangePasswordVModel mData;

    protected ActivityChangePasswordBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvPhone, android.widget.EditText etCode, android.widget.TextView tvGetCode, android.widget.EditText etPassword, android.widget.TextView tvSubmit, android.widget.FrameLayout flState) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvPhone = tvPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.etPassword = etPassword;
        this.tvSubmit = tvSubmit;
        this.flState = flState;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.ChangePasswordVModel data);
}
