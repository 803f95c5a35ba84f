/*
 * Connects the farm-resource row's three text views to the model's resource. setData registers the
 * model as an observable and schedules a rebind, and onFieldChange sets the dirty bit when the
 * model notifies. executeBindings, run on the scheduled rebind, clears the flag and copies the
 * type name, dosage and name into the views.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmResourceVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_resource.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmResourceBindingImpl extends ItemFarmResourceBinding {

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Starts with all bits set, so the binding reports pending work until the constructor's
     * invalidateAll resets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemFarmResourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemFarmResourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the binding tag on each mapped view that was found; null entries of the array are
        // skipped.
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
        setData((ItemFarmResourceVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmResourceVModel data) {
        // Registering slot 0 replaces the listener on any previous model, so notifications from an
        // old model no longer reach this binding.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only slot 0 exists here, so localFieldId 0 sets bit 1 (1L << 0), the same flag that
            // invalidateAll uses.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemFarmResourceVModel data = mData;
        // A null model, or a model without a resource, sets all three texts to null, so the row is
        // blanked rather than keeping the previous item.
        com.ixvevex.app.http.response.CalendarRecordMaterialResponse resource = data == null ? null : data.getResource();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, resource == null ? null : resource.getTypeName());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, resource == null ? null : resource.getDosage());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, resource == null ? null : resource.getName());
    }
}
