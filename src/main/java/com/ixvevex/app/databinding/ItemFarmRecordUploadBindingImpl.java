/*
 * Shows a picked picture from its content Uri and routes taps on the remove button to the model.
 * Only the model occupies a listener slot, so the image reloads on setData, on invalidateAll or on
 * a change notified by the model. The ImageView is bindings[1] and the remove view bindings[2];
 * the root at index 0 gets no field.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordUploadVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_record_upload.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmRecordUploadBindingImpl extends ItemFarmRecordUploadBinding implements callback.ClickHandler.Listener {

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ItemFarmRecordUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFarmRecordUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, for the model only.
        super(bindingComponent, root, 1);
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // sourceId 2 names the remove view; it is the only handler, so the callback does not check
        // it.
        binding.BindingAdapters.setOnClick(mboundView2, new callback.ClickHandler(this, 2));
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
        setData((ItemFarmRecordUploadVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmRecordUploadVModel data) {
        // Moves the listener to the new model before storing it and scheduling the rebind.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemFarmRecordUploadVModel data = mData;
        android.graphics.drawable.Drawable placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_image_placeholder);
        // The Uri is converted to its string form for the loader; with no model, a null string is
        // passed.
        image.ImageLoader.load(mboundView1, data == null ? null : data.getUri().toString(), placeholder, placeholder);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemFarmRecordUploadVModel data = mData;
        if (data == null) {
            return;
        }
        // onRemoveClick receives the remove view that was tapped.
        data.onRemoveClick(view);
    }
}
