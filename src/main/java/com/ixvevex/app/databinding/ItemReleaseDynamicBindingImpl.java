/*
 * Shows one picked media item from an ItemReleaseDynamicVModel: an image loaded from the model's
 * URI, a play badge visible only for videos, and a delete control. A tap on the delete view goes
 * through callback.ClickHandler to _internalCallbackOnClick, which calls actionDelete on the
 * current model. The model sits in observer slot 0 and its isVideo observable in slot 1. A change
 * in either sets the dirty flag, and the next pass reloads the image and resets the badge.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import callback.ClickHandler;
import image.ImageLoader;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ItemReleaseDynamicVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_release_dynamic.xml to ItemReleaseDynamicVModel. Slot 0 is the model, slots 1..1 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemReleaseDynamicBindingImpl extends ItemReleaseDynamicBinding implements ClickHandler.Listener {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    private long mDirtyFlags = -1L;

    public ItemReleaseDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four indexes: the root at 0, which is not kept, then the image at 1, the play badge at 2
        // and the delete text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemReleaseDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: the model and its isVideo field.
        super(bindingComponent, root, 2
            );
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView2 = (android.widget.ImageView) bindings[2];
        mboundView3 = (android.widget.TextView) bindings[3];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Source id 1 is the only click source, so the id is not checked when the tap arrives.
        BindingAdapters.setOnClick(mboundView3, new ClickHandler(this, 1));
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
        setData((ItemReleaseDynamicVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemReleaseDynamicVModel data) {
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
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemReleaseDynamicVModel data = mData;
        // Registration comes before the null check, so a cleared model also stops observing the
        // old isVideo field.
        updateRegistration(1, data == null ? null : data.isVideo());
        if (data == null) {
            return;
        }
        // Each pass loads the URI again, so a change to isVideo alone also reloads the image; the
        // same placeholder drawable is passed in both drawable arguments, and getUri must be
        // non-null while a model is set.
        ImageLoader.load(mboundView1, data.getUri().toString(), mboundView1.getContext().getDrawable(R.drawable.shape_image_placeholder), mboundView1.getContext().getDrawable(R.drawable.shape_image_placeholder));
        BindingAdapters.setVisible(mboundView2, data.isVideo().get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemReleaseDynamicVModel data = mData;
        // Taps while no model is set are ignored.
        if (data != null) {
            data.actionDelete();
        }
    }
}
