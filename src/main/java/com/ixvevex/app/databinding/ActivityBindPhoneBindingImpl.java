/*
 * Keeps the bind-phone screen and an ActivityBindPhoneVModel in step in both directions. The text
 * watchers and clicks are attached once in the constructor and look up mData on each event, so
 * they follow any model set later and do nothing while it is null. setData, invalidateAll, or a
 * change in the model or any of its seven watched fields set the single dirty flag to 1, and
 * executeBindings then rewrites every view from the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.login.ActivityBindPhoneVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_bind_phone.xml: the four inputs both ways (slots 1-4), the code button's text and
 * enabled state (slots 5-6), the password rows' visibility (slot 7) and the clicks.
 */
public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {
    private final TextView phone;
    private final TextView code;
    private final TextView getCode;
    private final TextView password;
    private final TextView againPassword;
    private long mDirtyFlags = -1L;

    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven binding slots, of which the views used sit at indexes 1-6; no id lookup table is
        // given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight watch slots: 0 for the model and 1-7 for the fields registered in executeBindings.
        super(bindingComponent, root, 8);
        phone = (TextView) bindings[1];
        code = (TextView) bindings[2];
        // The code button at index 3 is both a text target and the view clicked to request a code.
        getCode = (TextView) bindings[3];
        password = (TextView) bindings[4];
        againPassword = (TextView) bindings[5];
        TextViewBindingAdapter.setTextWatcher(phone, null, null, null, () -> { if (mData != null) mData.getInput().set(phone.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(code, null, null, null, () -> { if (mData != null) mData.getVerificationCode().set(code.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(password, null, null, null, () -> { if (mData != null) mData.getPassword().set(password.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(againPassword, null, null, null, () -> { if (mData != null) mData.getAgainPassword().set(againPassword.getText().toString()); });
        // Taps reach this handler only while getCode is enabled, and executeBindings ties that
        // state to the model's clickable field.
        BindingAdapters.setOnClick((View) bindings[3], v -> { if (mData != null) mData.actionGetVerificationCode(); });
        BindingAdapters.setOnClick((View) bindings[6], v -> { if (mData != null) mData.actionBind(); });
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
        setData((ActivityBindPhoneVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityBindPhoneVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ActivityBindPhoneVModel data = mData;
        // Without a model, the inputs keep what the user typed.
        if (data == null) return;
        updateRegistration(1, data.getInput());
        updateRegistration(2, data.getVerificationCode());
        updateRegistration(3, data.getPassword());
        updateRegistration(4, data.getAgainPassword());
        updateRegistration(5, data.getGetVerification());
        updateRegistration(6, data.getClickable());
        updateRegistration(7, data.getShowPassword());
        // Each watcher's write-back causes a field change and a rebind. The adapter's setText
        // skips text that already matches, so the cycle stops after one pass.
        TextViewBindingAdapter.setText(phone, data.getInput().get());
        TextViewBindingAdapter.setText(code, data.getVerificationCode().get());
        TextViewBindingAdapter.setText(password, data.getPassword().get());
        TextViewBindingAdapter.setText(againPassword, data.getAgainPassword().get());
        TextViewBindingAdapter.setText(getCode, data.getGetVerification().get());
        getCode.setEnabled(data.getClickable().get());
        // One field shows or hides both password inputs together, and they become GONE when it is
        // false.
        BindingAdapters.setVisible(password, data.getShowPassword().get());
        BindingAdapters.setVisible(againPassword, data.getShowPassword().get());
    }
}
