/*
 * Sizes and places the add-picture tile from five ObservableInt fields of its view model and
 * forwards taps to the model's onAddClick. The model occupies slot 0; width, height, top margin,
 * left margin and right margin occupy slots 1 to 5. Each is registered again on every bind, so
 * replaced field objects are followed. Any reported change ORs its slot bit into mDirtyFlags, and
 * executeBindings clears the bits and reapplies the size and all margins together.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordAddVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_record_add.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmRecordAddBindingImpl extends ItemFarmRecordAddBinding implements callback.ClickHandler.Listener {

    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Bit n marks slot n; bit 0 also covers a new model and invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemFarmRecordAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemFarmRecordAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six slots: the model plus its five layout fields.
        super(bindingComponent, root, 6);
        mboundView0 = (android.widget.TextView) bindings[0];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Click id 0; with a single handler the callback does not look at it.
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
        setData((ItemFarmRecordAddVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmRecordAddVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A height change in slot 2 adds 1 << 2 = 4; with a width change in slot 1 also
            // pending, the flags read 6.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemFarmRecordAddVModel data = mData;
        androidx.databinding.ObservableInt width = data == null ? null : data.getWidth();
        updateRegistration(1, width);
        androidx.databinding.ObservableInt height = data == null ? null : data.getHeight();
        updateRegistration(2, height);
        androidx.databinding.ObservableInt marginTop = data == null ? null : data.getMarginTop();
        updateRegistration(3, marginTop);
        androidx.databinding.ObservableInt marginLeft = data == null ? null : data.getMarginLeft();
        updateRegistration(4, marginLeft);
        androidx.databinding.ObservableInt marginRight = data == null ? null : data.getMarginRight();
        updateRegistration(5, marginRight);
        // Each missing field counts as 0, so with no model the tile gets a size of 0 by 0.
        binding.LayoutBindingAdapters.setSize(mboundView0, width == null ? 0 : width.get(), height == null ? 0 : height.get());
        // marginLeft, marginTop and marginRight are passed in that order, followed by a fixed 0.
        binding.LayoutBindingAdapters.setMargins(mboundView0, marginLeft == null ? 0 : marginLeft.get(),
                marginTop == null ? 0 : marginTop.get(), marginRight == null ? 0 : marginRight.get(), 0);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemFarmRecordAddVModel data = mData;
        if (data == null) {
            return;
        }
        // The tapped view is passed along to the model.
        data.onAddClick(view);
    }
}
