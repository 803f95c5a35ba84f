/*
 * Binds a tab title of the live course detail to its model. The model sits in slot 0 and its
 * selected flag in slot 1, and both are observed. Flipping the flag triggers onFieldChange and a
 * rebind that updates the view's selected state. The title is read on each pass but is not
 * registered.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.viewmodel.live.ItemLiveCourseTabVModel;
import io.galvafen.mvvm.BR;

/**
 * Binds item_live_course_tab.xml: the title, selected while isSelected (slot 1) is true.
 */
public class ItemLiveCourseTabBindingImpl extends ItemLiveCourseTabBinding {
    private final TextView mboundView0;
    private long mDirtyFlags = -1L;

    public ItemLiveCourseTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One mapped view: the root itself is the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemLiveCourseTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two slots: 0 for the model and 1 for the flag read by flag().
        super(bindingComponent, root, 2);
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
            // A single bit covers every change, and each rebind sets both the text and the
            // selection.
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
        if (variableId != BR.data) {
            return false;
        }
        setData((ItemLiveCourseTabVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemLiveCourseTabVModel data) {
        // Replaces any model registered in slot 0, then stores the new one and rebinds.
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
            // Cleared first, so a flag flip during binding schedules a fresh pass.
            mDirtyFlags = 0;
        }
        ItemLiveCourseTabVModel data = mData;
        if (data == null) {
            return;
        }
        mboundView0.setText(data.getTitle());
        // setSelected switches the view's selected state, which state-list resources react to.
        mboundView0.setSelected(flag(1, data.isSelected()));
    }

    private boolean flag(int slot, androidx.databinding.ObservableBoolean field) {
        // Registering again on each pass swaps in the current model's flag and drops the old
        // listener in slot 1.
        updateRegistration(slot, field);
        return field.get();
    }
}
