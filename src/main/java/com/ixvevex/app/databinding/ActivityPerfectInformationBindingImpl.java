/*
 * Connects the profile completion layout to its model: the constructor locates the views with
 * mapBindings, wires the submit click to the model's actionOpen, and schedules a first pass. No
 * view value is pushed from the model, so executeBindings only clears the dirty flag. The click
 * handler reads mData when it fires, so a model swapped in by setData takes effect without
 * rewiring.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.login.PerfectInformationVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_perfect_information.xml: the submit click; the rows container is found by id.
 */
public class ActivityPerfectInformationBindingImpl extends ActivityPerfectInformationBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 2 in the bindings array is the container found by id; index 1 is the submit view,
        // found through its layout tag.
        sViewsWithIds.put(R.id.include_recycler, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityPerfectInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityPerfectInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot: slot 0 holds the model's change registration.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[2]);
        // A click while no model is set does nothing.
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.actionOpen(); });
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
        setData((PerfectInformationVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PerfectInformationVModel data) {
        // Moves the slot-0 listener to the new model; null just drops the old registration.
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
    }
}
