/*
 * Binds the reset-password screen to ForgetPasswordVModel with a single dirty bit. The constructor
 * installs the text watchers and click lambdas once, and they read mData when they fire, so they
 * follow whatever model setData stores later. Each executeBindings pass re-registers the model's
 * five observable fields and copies their values into the views, and the watchers carry typed text
 * back.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.login.ForgetPasswordVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_forget_password.xml: the three inputs both ways (slots 1-3), the code button's
 * text and enabled state (slots 4-5) and the clicks.
 */
public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {
    private final TextView phone;
    private final TextView code;
    private final TextView getCode;
    private final TextView password;
    private long mDirtyFlags = -1L;

    public ActivityForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven binding entries and no id table; the constructor reads indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local slots: the model in 0 and its fields in 1 to 5.
        super(bindingComponent, root, 6);
        phone = (TextView) bindings[2];
        code = (TextView) bindings[3];
        // getCode and the click target at index 4 are the same view, so the code button both shows
        // the model's text and starts actionGetVerificationCode.
        getCode = (TextView) bindings[4];
        password = (TextView) bindings[5];
        // These watchers exist before any model does and check mData, so typing before setData
        // changes nothing. Afterwards each edit writes the model field, and the rebind it triggers
        // sets equal text, which the adapter skips.
        TextViewBindingAdapter.setTextWatcher(phone, null, null, null, () -> { if (mData != null) mData.getInput().set(phone.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(code, null, null, null, () -> { if (mData != null) mData.getVerificationCode().set(code.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(password, null, null, null, () -> { if (mData != null) mData.getPassword().set(password.getText().toString()); });
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.actionBack(); });
        BindingAdapters.setOnClick((View) bindings[4], v -> { if (mData != null) mData.actionGetVerificationCode(); });
        BindingAdapters.setOnClick((View) bindings[6], v -> { if (mData != null) mData.actionForgetPassword(); });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) return false;
        setData((ForgetPasswordVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ForgetPasswordVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        // invalidateAll sets the single bit and requests the rebind, so a new model always gets a
        // full pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the model is read, so a field change during the pass sets the
        // bit again and queues another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ForgetPasswordVModel data = mData;
        if (data == null) return;
        updateRegistration(1, data.getInput());
        updateRegistration(2, data.getVerificationCode());
        updateRegistration(3, data.getPassword());
        updateRegistration(4, data.getGetVerification());
        updateRegistration(5, data.getClickable());
        TextViewBindingAdapter.setText(phone, data.getInput().get());
        TextViewBindingAdapter.setText(code, data.getVerificationCode().get());
        TextViewBindingAdapter.setText(password, data.getPassword().get());
        TextViewBindingAdapter.setText(getCode, data.getGetVerification().get());
        getCode.setEnabled(data.getClickable().get());
    }
}
