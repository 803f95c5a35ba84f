/*
 * Keeps the identity-authentication code views and IdentityAuthenticationCodeVModel in step.
 * setData and any registered field change set a dirty bit and request a rebind. executeBindings
 * then installs listeners if the full-rebind bit is set, and copies the phone, the code, the
 * get-code text and its enabled state from the model. Typed phone and code text flows back through
 * watchers, and the three taps go through _internalCallbackOnClick to the model's actions.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_identity_authentication_code.xml to IdentityAuthenticationCodeVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ActivityIdentityAuthenticationCodeBindingImpl extends ActivityIdentityAuthenticationCodeBinding implements callback.ClickHandler.Listener {
    /**
     * No id table is passed, and the constructor reads indices 1 to 5 of the six-entry array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ActivityIdentityAuthenticationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityIdentityAuthenticationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local slots: the model in 0 and, through str and bool, its four fields in 1 to 4.
        super(bindingComponent, root, 5, (android.widget.ImageView) bindings[1], (android.widget.EditText) bindings[2], (android.widget.EditText) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; values are still rebound on every pass that has a model.
            mDirtyFlags = 0x2L;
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
        if (variableId != BR.data) {
            return false;
        }
        setData((com.ixvevex.app.viewmodel.mine.IdentityAuthenticationCodeVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.IdentityAuthenticationCodeVModel data) {
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every slot shares bit 0x1, and returning true makes ViewDataBinding request the
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshots and clears under the lock, so a change during this pass queues a fresh
            // one.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.IdentityAuthenticationCodeVModel d = mData;
        // Flags with 0x2 set (the first pass or one after invalidateAll) install listeners; 0x1
        // alone, from setData or a field change, only refreshes values.
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.ivBack, new callback.ClickHandler(this, 1));
            binding.BindingAdapters.setOnClick(this.tvGetCode, new callback.ClickHandler(this, 2));
            binding.BindingAdapters.setOnClick(this.tvSubmit, new callback.ClickHandler(this, 3));
            // Each edit writes the model field, whose change rebinds the EditText; the adapter's
            // setText skips unchanged text, so the round trip stops there.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, () -> {
                if (mData != null) {
                    mData.getPhone().set(this.etPhone.getText().toString());
                }
            });
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, () -> {
                if (mData != null) {
                    mData.getCode().set(this.etCode.getText().toString());
                }
            });
        }
        // Without a model the listeners stay installed but no values are shown.
        if (d == null) {
            return;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, str(1, d.getPhone()));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, str(2, d.getCode()));
        this.tvGetCode.setText(str(3, d.getGetVerification()));
        this.tvGetCode.setEnabled(bool(4, d.getClickable()));
    }

    /**
     * Registers before reading, which keeps slot and field paired: if the model hands back a
     * different field object, the next pass moves the listener to it.
     */
    private String str(int slot, androidx.databinding.ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }

    private boolean bool(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        // Ids 1 to 3 match the ClickHandlers made in executeBindings; with no model, or with
        // another id, the tap is ignored.
        com.ixvevex.app.viewmodel.mine.IdentityAuthenticationCodeVModel d = mData;
        if (d == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                d.actionBack();
                break;
            case 2:
                d.actionGetVerificationCode();
                break;
            case 3:
                d.actionSubmit();
                break;
        }
    }
}
