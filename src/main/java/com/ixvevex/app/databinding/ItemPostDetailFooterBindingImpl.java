/*
 * Makes the comment bar at the foot of a post clickable. The root LinearLayout, exposed as
 * llyFooter, gets a callback.ClickHandler with source id 1, and _internalCallbackOnClick calls
 * actionCommentItem on the current model. setData registers the model in observer slot 0, notifies
 * the data property and queues a pass. executeBindings clears the dirty flag and writes nothing to
 * the views.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.viewmodel.knowledge.ItemPostDetailFooterVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_post_detail_footer.xml to ItemPostDetailFooterVModel. Slot 0 is the model; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemPostDetailFooterBindingImpl extends ItemPostDetailFooterBinding implements ClickHandler.Listener {
    /**
     * Null means no views are found by id, so the single view is located by its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemPostDetailFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view, the root at index 0, which is also the footer layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemPostDetailFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observer slot, used by the model itself.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // The listener is attached once here and reads mData at tap time, so setData needs no
        // re-wiring.
        BindingAdapters.setOnClick(llyFooter, new ClickHandler(this, 1));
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
        setData((ItemPostDetailFooterVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemPostDetailFooterVModel data) {
        // Registering in slot 0 moves the change listener from the old model to the new one, or
        // removes it when data is null.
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
        ItemPostDetailFooterVModel data = mData;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemPostDetailFooterVModel data = mData;
        if (data != null) {
            // A null model makes the tap a no-op.
            data.actionCommentItem();
        }
    }
}
