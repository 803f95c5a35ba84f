/*
 * Binds one of my comments to an ItemMyCommentsVModel. The name, content, time and delete
 * visibility are read as plain values. A rebind therefore comes only from setData or from a
 * property change on the model. Three click listeners, for the row, delete and reply, are created
 * on full rebinds and mapped back to model actions by id.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds item_my_comments.xml to ItemMyCommentsVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ItemMyCommentsBindingImpl extends ItemMyCommentsBinding implements callback.ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemMyCommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemMyCommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One slot, for the model; the six views come from layout indices 0 to 5.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind recreates all three click listeners on the next pass.
            mDirtyFlags = 0x2L;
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
        setData((com.ixvevex.app.viewmodel.mine.item.ItemMyCommentsVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMyCommentsVModel data) {
        // Slot 0 is the only slot, so observing this model is what lets its changes refresh the
        // views.
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.item.ItemMyCommentsVModel d = mData;
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.llyRoot, new callback.ClickHandler(this, 1));
            binding.BindingAdapters.setOnClick(this.tvDelete, new callback.ClickHandler(this, 2));
            binding.BindingAdapters.setOnClick(this.tvReply, new callback.ClickHandler(this, 3));
        }
        if (d == null) {
            return;
        }
        this.tvName.setText(d.getName());
        this.tvContent.setText(d.getContent());
        this.tvTime.setText(d.getTime());
        // The delete flag is read as a plain boolean and is not registered, so its change shows
        // only after the model reports a change or setData runs.
        binding.BindingAdapters.setVisible(this.tvDelete, d.getShowDelete());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.item.ItemMyCommentsVModel d = mData;
        if (d == null) {
            return;
        }
        // Id 1 opens the row through action, id 2 calls actionDelete and id 3 calls actionReply;
        // these ids match the ones handed out in executeBindings.
        switch (sourceId) {
            case 1:
                d.action();
                break;
            case 2:
                d.actionDelete();
                break;
            case 3:
                d.actionReply();
                break;
        }
    }
}
