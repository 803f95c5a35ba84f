/*
 * Binds a FarmRecordSupplementaryDescVModel to one EditText in both directions. Slot 0 holds the
 * model, and executeBindings re-registers slots 1 and 2 on each pass so they follow the desc field
 * and editable flag of whichever model is current. Typed text flows back through a text watcher
 * into desc. Desc and editable flow out to the field's text and its enabled state.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.FarmRecordSupplementaryDescVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds view_farm_record_supplementary_desc.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ViewFarmRecordSupplementaryDescBindingImpl extends ViewFarmRecordSupplementaryDescBinding {

    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Starts with all bits set, so a bind is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ViewFarmRecordSupplementaryDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Without an id map, mapBindings fills a 2-element array from binding tags only: index 0
        // is the root and index 1 the edit field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ViewFarmRecordSupplementaryDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable slots, matching the registrations in setData and
        // executeBindings.
        super(bindingComponent, root, 3);
        mboundView1 = (android.widget.EditText) bindings[1];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // The after-change callback is attached once, before the first bind, and reads mData on
        // each call so it follows later setData calls. Writing desc fires slot 1 and a rebind. The
        // adapter's setText then skips text equal to what the field already shows, which stops the
        // loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView1, null, null, null, () -> {
            // Edits typed while no model is set are dropped.
            if (mData != null) {
                mData.getDesc().set(mboundView1.getText().toString());
            }
        });
        // Queues the first pass, so the field's enabled state is set even before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        if (BR.data != variableId) {
            return false;
        }
        setData((FarmRecordSupplementaryDescVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable FarmRecordSupplementaryDescVModel data) {
        // Moves the slot 0 listener to the new model, unhooking any earlier one.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Each slot sets its own bit: a desc change gives 1L << 1 = 2 and an editable change
            // gives 1L << 2 = 4. Any nonzero value leaves a bind pending.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FarmRecordSupplementaryDescVModel data = mData;
        // With no model, desc is null, and the registration below then drops the slot 1 listener.
        androidx.databinding.ObservableField<String> desc = data == null ? null : data.getDesc();
        // Points slot 1 at the current model's desc, so external writes to it reach the field.
        updateRegistration(1, desc);
        androidx.databinding.ObservableBoolean editable = data == null ? null : data.getEditable();
        // Slot 2 follows editable the same way, so toggling it re-enables or disables the field.
        updateRegistration(2, editable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, desc == null ? null : desc.get());
        // The field is enabled only when a model exists and editable is true; a null model
        // disables it.
        mboundView1.setEnabled(editable != null && editable.get());
    }
}
