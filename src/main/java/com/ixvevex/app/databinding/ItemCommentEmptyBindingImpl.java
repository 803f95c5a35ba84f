/*
 * Binds the empty-state row item_comment_empty.xml. It accepts a model through setData and
 * setVariable like the other comment rows, yet no view reads from it. setData registers the model
 * in slot 0, and any change reported from that slot or a call to invalidateAll sets the dirty bit
 * and requests a rebind. executeBindings then only clears the bit, because no view takes a value.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvevex.app.viewmodel.knowledge.ItemCommentEmptyVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_comment_empty.xml to ItemCommentEmptyVModel. Slot 0 is the model; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemCommentEmptyBindingImpl extends ItemCommentEmptyBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One entry is mapped, and with no bound child views the constructor only clears tags and
        // marks the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemCommentEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        setData((ItemCommentEmptyVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemCommentEmptyVModel data) {
        // Slot 0 is the only observable slot here; a null model empties it.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, after which hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemCommentEmptyVModel data = mData;
    }
}
