/*
 * Binds a text input row to ItemFarmRecordInputVModel in both directions. executeBindings pushes
 * the title, the input type and the current value into the views, registering the value and input
 * type observables in slots 1 and 2. The text watcher set in the constructor writes each edit back
 * into the model's value field. Both directions meet in one ObservableField: a typed character
 * notifies slot 1 and causes a rebind, and the setText in that rebind is skipped by
 * TextViewBindingAdapter because the text already matches.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordInputVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_record_input.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmRecordInputBindingImpl extends ItemFarmRecordInputBinding {

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    private long mDirtyFlags = -1L;

    public ItemFarmRecordInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFarmRecordInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots: the model, its value field and its input type.
        super(bindingComponent, root, 3);
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView2 = (android.widget.EditText) bindings[2];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Only the after-text-changed callback is given; while no model is bound, edits are not
        // stored anywhere.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, () -> {
            if (mData != null) {
                mData.getValue().set(mboundView2.getText().toString());
            }
        });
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
        setData((ItemFarmRecordInputVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmRecordInputVModel data) {
        // Moves the model listener to the new model before mData changes, then notifies and
        // schedules the rebind.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: an edit to value (slot 1) sets bit 2 and a new input type (slot 2) sets bit
            // 4; either one leads to the full rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before reading, so an edit made while binding marks the binding dirty again.
            mDirtyFlags = 0;
        }
        ItemFarmRecordInputVModel data = mData;
        androidx.databinding.ObservableField<String> value = data == null ? null : data.getValue();
        updateRegistration(1, value);
        androidx.databinding.ObservableInt inputType = data == null ? null : data.getInputType();
        updateRegistration(2, inputType);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, data == null ? null : data.getTitle());
        // With no input type observable, the EditText keeps the input type it already has.
        if (inputType != null) {
            mboundView2.setInputType(inputType.get());
        }
        // A missing value field or a null value clears the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, value == null ? null : value.get());
    }
}
