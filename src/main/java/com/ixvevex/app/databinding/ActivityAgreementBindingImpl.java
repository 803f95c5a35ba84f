/*
 * Binds the agreement screen to an AgreementVModel using a single dirty flag. setData,
 * invalidateAll, or a change to the model or its title each set the flag to 1, and executeBindings
 * clears it and writes the current title. The back click is wired once in the constructor and
 * reads mData at tap time, so a later setData needs no new listener.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.login.AgreementVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_agreement.xml: the title (slot 1) and back; the page container is found by id.
 */
public class ActivityAgreementBindingImpl extends ActivityAgreementBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // mapBindings places the view with this id at index 3, which becomes the FrameLayout
        // passed to the superclass; the back view and the title, at indexes 1 and 2, are placed
        // without an id entry.
        sViewsWithIds.put(R.id.fly_content, 3);
    }

    private final TextView title;
    private long mDirtyFlags = -1L;

    public ActivityAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watch slots: 0 for the model and 1 for its title field.
        super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[3]);
        title = (TextView) bindings[2];
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.actionBack(); });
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
        setData((AgreementVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable AgreementVModel data) {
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
        AgreementVModel data = mData;
        // Without a model, the title keeps its last text.
        if (data == null) return;
        // Registering the title before reading it means a title field swapped on the model is
        // watched from this pass on.
        updateRegistration(1, data.getTitle());
        TextViewBindingAdapter.setText(title, data.getTitle().get());
    }
}
