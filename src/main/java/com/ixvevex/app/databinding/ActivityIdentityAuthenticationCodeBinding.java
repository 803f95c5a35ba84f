/*
 * Holds the views of the identity-authentication code screen and its
 * IdentityAuthenticationCodeVModel. The Impl binds the phone and code inputs both ways and sends
 * taps on the back, get-code and submit views to the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_identity_authentication_code.xml: phone and SMS code that confirm an identity authentication.
 */
public abstract class ActivityIdentityAuthenticationCodeBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etCode;
    public final android.widget.TextView tvGetCode;
    public final android.widget.TextView tvSubmit;

    /**
     * Null until setData; the watchers and the click callback read it when they fire rather than
     * holding a copy.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.IdentityAuthenticationCodeVModel mData;

    protected ActivityIdentityAuthenticationCodeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.widget.EditText etPhone, android.widget.EditText etCode, android.widget.TextView tvGetCode, android.widget.TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.tvSubmit = tvSubmit;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.IdentityAuthenticationCodeVModel data);
}
