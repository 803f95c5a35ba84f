/*
 * Links the login form to its view model both ways. The text watchers copy what the user types
 * into the model's input and password fields, and each pass writes those fields back into the two
 * text views. Seven views send clicks straight to model actions, reading the model at click time,
 * so a null or replaced model is handled.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.login.ActivityLogInVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_login.xml: phone and password both ways (slots 1-2) and the seven clicks.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    private final TextView phone;
    private final TextView password;
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the view array length; no ids are mapped, so every view comes from its tagged
        // index, 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 watch slots: model 0, input 1, password 2.
        super(bindingComponent, root, 3);
        phone = (TextView) bindings[2];
        password = (TextView) bindings[3];
        // Each keystroke sets the field, which comes back through slot 1 and triggers a pass;
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches, so
        // typing "1" ends with one set and no loop.
        TextViewBindingAdapter.setTextWatcher(phone, null, null, null, () -> { if (mData != null) mData.getInput().set(phone.getText().toString()); });
        TextViewBindingAdapter.setTextWatcher(password, null, null, null, () -> { if (mData != null) mData.getPassword().set(password.getText().toString()); });
        // Click indexes: 1 back, 4 forget, 5 login, 6 registered, 7 actionVxLogin, 8 user
        // agreement, 9 privacy agreement; 2 and 3 are the text fields.
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.actionBack(); });
        BindingAdapters.setOnClick((View) bindings[4], v -> { if (mData != null) mData.actionForget(); });
        BindingAdapters.setOnClick((View) bindings[5], v -> { if (mData != null) mData.actionLogin(); });
        BindingAdapters.setOnClick((View) bindings[6], v -> { if (mData != null) mData.actionRegistered(); });
        BindingAdapters.setOnClick((View) bindings[7], v -> { if (mData != null) mData.actionVxLogin(); });
        BindingAdapters.setOnClick((View) bindings[8], v -> { if (mData != null) mData.actionUserAgreement(); });
        BindingAdapters.setOnClick((View) bindings[9], v -> { if (mData != null) mData.actionPrivacyAgreement(); });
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
        setData((ActivityLogInVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityLogInVModel data) {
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
        ActivityLogInVModel data = mData;
        // Returns before registering, so with no model slots 1 and 2 stay as they were and the
        // texts are left untouched.
        if (data == null) return;
        updateRegistration(1, data.getInput());
        updateRegistration(2, data.getPassword());
        TextViewBindingAdapter.setText(phone, data.getInput().get());
        TextViewBindingAdapter.setText(password, data.getPassword().get());
    }
}
