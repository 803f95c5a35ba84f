/*
 * Binds the "more replies" row item_comment_more.xml: one TextView whose visibility follows the
 * model's showMoreVisible field and whose click calls actionShowMore. setData, invalidateAll and
 * changes from slot 0 (the model) or slot 1 (showMoreVisible) set one dirty bit and request a
 * rebind. executeBindings then re-registers slot 1 on the current model and applies the
 * visibility.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.viewmodel.knowledge.ItemCommentMoreVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_comment_more.xml to ItemCommentMoreVModel. Slot 0 is the model, slots 1..1 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemCommentMoreBindingImpl extends ItemCommentMoreBinding implements ClickHandler.Listener {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ItemCommentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two entries are mapped; index 1 is the link TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemCommentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model, 1 for showMoreVisible.
        super(bindingComponent, root, 2
            );
        mboundView1 = (android.widget.TextView) bindings[1];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // The listener is set once; since the callback reads mData on each click, swapping the
        // model needs no new listener.
        BindingAdapters.setOnClick(mboundView1, new ClickHandler(this, 1));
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
        setData((ItemCommentMoreVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemCommentMoreVModel data) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemCommentMoreVModel data = mData;
        // Registering before the null check lets a null model clear slot 1, so a previous model's
        // field no longer triggers rebinds.
        updateRegistration(1, data == null ? null : data.getShowMoreVisible());
        if (data == null) {
            return;
        }
        // With a null model the link keeps its last visibility.
        BindingAdapters.setVisible(mboundView1, data.getShowMoreVisible().get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemCommentMoreVModel data = mData;
        // The source id is not checked because only one view has a listener here; a null model
        // drops the click.
        if (data != null) {
            data.actionShowMore();
        }
    }
}
