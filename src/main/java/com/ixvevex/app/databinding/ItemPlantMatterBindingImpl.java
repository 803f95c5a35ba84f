/*
 * Binds a farmer task row: the task name and an observable info text go into two TextViews. A tap
 * on the root LinearLayout goes through a callback.ClickHandler to _internalCallbackOnClick, which
 * forwards it to the current model's onClick. setData registers the model in slot 0, and each pass
 * registers the info observable in slot 1. A change in either slot ORs that slot's bit into
 * mDirtyFlags, and any nonzero flag makes the next executeBindings rewrite both texts.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemPlantMatterVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_plant_matter.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemPlantMatterBindingImpl extends ItemPlantMatterBinding implements callback.ClickHandler.Listener {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ItemPlantMatterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: the root at index 0 and the two TextViews at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemPlantMatterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the layout tags used to locate the bound views, skipping null entries in the
        // array.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Source id 0 is the only click source here, so _internalCallbackOnClick ignores the id.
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
        setData((ItemPlantMatterVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemPlantMatterVModel data) {
        updateRegistration(0, data);
        mData = data;
        // Tells listeners on this binding that its data variable changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 sets bit 1 and slot 1 sets bit 2, so a change to the info field alone gives
            // flags 2; executeBindings treats every nonzero value alike.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemPlantMatterVModel data = mData;
        androidx.databinding.ObservableField<String> info = data == null ? null : data.getInfo();
        // Passing null when there is no model drops the listener on the previous info field.
        updateRegistration(1, info);
        // The task name has no slot of its own, so a renamed task shows only after another change
        // triggers a pass; a model whose getTask returns null would throw here.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, data == null ? null : data.getTask().getName());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, info == null ? null : info.get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemPlantMatterVModel data = mData;
        // Taps before a model is set, or after it is cleared, are dropped.
        if (data == null) {
            return;
        }
        data.onClick(view);
    }
}
