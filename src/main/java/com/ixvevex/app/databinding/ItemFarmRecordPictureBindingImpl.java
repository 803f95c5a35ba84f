/*
 * Shows one saved record picture from the model's URL and forwards taps on it to the model. Only
 * the model is registered, in the single listener slot with no observable fields, so the image
 * reloads when setData or invalidateAll runs or the model notifies a change. Each rebind hands the
 * URL and a placeholder drawable to image.ImageLoader.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordPictureVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_record_picture.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmRecordPictureBindingImpl extends ItemFarmRecordPictureBinding implements callback.ClickHandler.Listener {

    @NonNull
    private final android.widget.ImageView mboundView0;
    private long mDirtyFlags = -1L;

    public ItemFarmRecordPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single view in the bindings array, because the root ImageView is the whole layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemFarmRecordPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        mboundView0 = (android.widget.ImageView) bindings[0];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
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
        setData((ItemFarmRecordPictureVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmRecordPictureVModel data) {
        // Moves the listener to the new model before the field changes.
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
            // Cleared before loading, so a change during the load schedules another rebind.
            mDirtyFlags = 0;
        }
        ItemFarmRecordPictureVModel data = mData;
        // Fetched again on each rebind and passed as both drawable arguments; AppCompatResources
        // lets vector drawables load on older platform versions.
        android.graphics.drawable.Drawable placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_image_placeholder);
        // With no model, a null URL is passed and the outcome is left to the loader.
        image.ImageLoader.load(mboundView0, data == null ? null : data.getUrl(), placeholder, placeholder);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemFarmRecordPictureVModel data = mData;
        if (data == null) {
            return;
        }
        // onClick gets the image view itself; sourceId is not checked because only the root has a
        // handler.
        data.onClick(view);
    }
}
