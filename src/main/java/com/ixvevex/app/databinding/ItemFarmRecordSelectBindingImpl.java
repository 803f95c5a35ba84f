/*
 * Shows a title and the currently chosen value for a selection row and sends taps on the row to
 * the model. executeBindings registers the model's value ObservableField in slot 1, so a value set
 * elsewhere appears in tvValue without a new setData. The title is read as a plain value, so it
 * changes only on a rebind. Taps on the root reach the model's onClick through ClickHandler and
 * _internalCallbackOnClick.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordSelectVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_record_select.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmRecordSelectBindingImpl extends ItemFarmRecordSelectBinding implements callback.ClickHandler.Listener {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ItemFarmRecordSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFarmRecordSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is passed up as tvValue; the two slots hold the model and its value.
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[2]);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView1 = (android.widget.TextView) bindings[1];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        binding.BindingAdapters.setOnClick(mboundView0, new callback.ClickHandler(this, 0));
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
        setData((ItemFarmRecordSelectVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmRecordSelectVModel data) {
        // Re-points the model listener first, then stores the model and schedules the rebind.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A new value on slot 1 sets bit 2 and triggers the full rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemFarmRecordSelectVModel data = mData;
        androidx.databinding.ObservableField<String> value = data == null ? null : data.getValue();
        // Re-registering on each rebind moves the listener to the current model's value field, and
        // registers null when there is no model.
        updateRegistration(1, value);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, data == null ? null : data.getTitle());
        // A missing value field or a null value clears the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(tvValue, value == null ? null : value.get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemFarmRecordSelectVModel data = mData;
        if (data == null) {
            return;
        }
        // onClick gets the row view; sourceId is not checked because the root is the only view
        // with a handler.
        data.onClick(view);
    }
}
