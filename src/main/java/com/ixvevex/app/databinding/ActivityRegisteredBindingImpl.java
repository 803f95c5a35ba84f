/*
 * Ties the registration form to ActivityRegisteredVModel in both directions. Text watchers
 * installed in the constructor copy every edit of the phone, code and password inputs into the
 * model's fields. executeBindings registers each field as an observed slot, so a change triggers
 * onFieldChange and a full rebind that writes all values back into the views. Click listeners
 * forward to the model's actions, reading mData at click time, and the code button's label and
 * enabled state come only from the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.login.ActivityRegisteredVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_registered.xml: the four inputs both ways (slots 1-4), the code button's text and
 * enabled state (slots 5-6) and the clicks.
 */
public class ActivityRegisteredBindingImpl extends ActivityRegisteredBinding {
    private final TextView phone;
    private final TextView code;
    private final TextView getCode;
    private final TextView password;
    private final TextView againPassword;
    /**
     * -1 before the constructor's invalidateAll; afterwards only 1 (pending) or 0 (bound).
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisteredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots and no id table: every bound view is located through its layout tag, at indexes
        // 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private ActivityRegisteredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7);
        phone = (TextView) bindings[2];
        code = (TextView) bindings[3];
        getCode = (TextView) bindings[4];
        password = (TextView) bindings[5];
        againPassword = (TextView) bindings[6];
        // The final callback fires on each text change; with no model set, the typed text stays
        // only in the view.
        TextViewBindingAdapter.setTextWatcher(phone, null, null, null, () -> { if (mData != null) mData.getInput().set(phone.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(code, null, null, null, () -> { if (mData != null) mData.getVerificationCode().set(code.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(password, null, null, null, () -> { if (mData != null) mData.getPassword().set(password.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(againPassword, null, null, null, () -> { if (mData != null) mData.getAgainPassword().set(againPassword.getText().toString()); });
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.actionBack(); });
        // The code button is both a text target (getCode) and a click source, taken from the same
        // view at index 4.
        BindingAdapters.setOnClick((View) bindings[4], v -> { if (mData != null) mData.actionGetVerificationCode(); });
        BindingAdapters.setOnClick((View) bindings[7], v -> { if (mData != null) mData.actionRegistered(); });
        BindingAdapters.setOnClick((View) bindings[8], v -> { if (mData != null) mData.actionLogin(); });
        BindingAdapters.setOnClick((View) bindings[9], v -> { if (mData != null) mData.actionUserAgreement(); });
        BindingAdapters.setOnClick((View) bindings[10], v -> { if (mData != null) mData.actionPrivacyAgreement(); });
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
        setData((ActivityRegisteredVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityRegisteredVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    /**
     * Any slot's change, model or field, marks the whole layout dirty; returning true makes
     * ViewDataBinding request a rebind.
     */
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
        ActivityRegisteredVModel data = mData;
        // With no model, nothing is written and slots 1 to 6 are left as they were.
        if (data == null) return;
        updateRegistration(1, data.getInput());
        updateRegistration(2, data.getVerificationCode());
        updateRegistration(3, data.getPassword());
        updateRegistration(4, data.getAgainPassword());
        updateRegistration(5, data.getGetVerification());
        updateRegistration(6, data.getClickable());
        // A round trip from a watcher through the field and back here doesn't move the cursor,
        // because TextViewBindingAdapter.setText returns early when the content is the same.
        TextViewBindingAdapter.setText(phone, data.getInput().get());
        TextViewBindingAdapter.setText(code, data.getVerificationCode().get());
        TextViewBindingAdapter.setText(password, data.getPassword().get());
        TextViewBindingAdapter.setText(againPassword, data.getAgainPassword().get());
        TextViewBindingAdapter.setText(getCode, data.getGetVerification().get());
        getCode.setEnabled(data.getClickable().get());
    }
}
