/*
 * Shows one chat message in the root TextView. Only the model is observed, in slot 0. A property
 * change it notifies calls onFieldChange, which marks the binding dirty and lets the base schedule
 * executeBindings, where the message is read afresh.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.viewmodel.live.ItemLiveMessageVModel;
import io.galvafen.mvvm.BR;

/**
 * Binds item_live_message.xml: the root TextView shows the message.
 */
public class ItemLiveMessageBindingImpl extends ItemLiveMessageBinding {
    private final TextView mboundView0;
    private long mDirtyFlags = -1L;

    public ItemLiveMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Exactly one view is mapped: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemLiveMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One slot, for the model; the message text itself is not registered.
        super(bindingComponent, root, 1);
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        mboundView0 = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full rebind and asks the base to schedule it.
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
        // Any other variable id is refused, which tells the caller this layout has no such
        // variable.
        if (variableId != BR.data) {
            return false;
        }
        setData((ItemLiveMessageVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemLiveMessageVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    /**
     * The model (slot 0) or one of its observables (slots from 1) changed: rebind.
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
            // Cleared before mData is read, so updates that arrive mid-pass are not lost.
            mDirtyFlags = 0;
        }
        ItemLiveMessageVModel data = mData;
        if (data == null) {
            // A null model leaves the last message shown.
            return;
        }
        mboundView0.setText(data.getMessage());
    }
}
