/*
 * Connects the preview page's two image views to its model only through taps: each view gets a
 * ClickHandler, and a tap on either calls the model's actionClick. The bindings array holds the
 * root at 0, the photo view at 1 and the long-picture view at 2, all found by binding tags. The
 * model sits in observable slot 0. A change or a new model sets bit 0 and schedules a pass that
 * clears the flags.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.viewmodel.knowledge.PagePreviewPictureVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds page_preview_picture.xml to PagePreviewPictureVModel. Slot 0 is the model; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class PagePreviewPictureBindingImpl extends PagePreviewPictureBinding implements ClickHandler.Listener {
    /**
     * Null because no view here is reached by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public PagePreviewPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 entries: the root and the two image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PagePreviewPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the model. The long-picture view comes from index 2 and the photo view
        // from index 1.
        super(bindingComponent, root, 1
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[2]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            );
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Source ids 1 and 2 select the cases in _internalCallbackOnClick.
        BindingAdapters.setOnClick(photoView, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(ivLong, new ClickHandler(this, 2));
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
        setData((PagePreviewPictureVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PagePreviewPictureVModel data) {
        // Moves the slot-0 listener from the old model to the new one, so only the current model
        // can mark this binding dirty.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only slot 0 is in use, so setting bit 0 outright records any change.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PagePreviewPictureVModel data = mData;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PagePreviewPictureVModel data = mData;
        // Taps made before a model is set are ignored.
        if (data == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                data.actionClick();
                break;
            case 2:
                data.actionClick();
                break;
            default:
                break;
        }
    }
}
