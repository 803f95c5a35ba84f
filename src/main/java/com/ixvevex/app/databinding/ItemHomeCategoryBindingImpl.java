/*
 * Fills the category chip from its model and forwards clicks to it. setData registers the model
 * and schedules a rebind, and executeBindings loads the category cover and writes its name. The
 * click handler installed on the root layout calls back into _internalCallbackOnClick, which hands
 * the view to the model's onClick.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.home.ItemHomeCategoryVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import image.ImageLoader;
import io.galvafen.mvvm.BR;

/**
 * Binds item_home_category.xml to ItemHomeCategoryVModel. Slot 0 is the model; any change rebinds the whole layout.
 */
public class ItemHomeCategoryBindingImpl extends ItemHomeCategoryBinding implements ClickHandler.Listener {
    private final android.widget.LinearLayout v0;
    private final android.widget.ImageView v1;
    private final android.widget.TextView v2;
    private long mDirtyFlags = -1L;

    public ItemHomeCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemHomeCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        v0 = (android.widget.LinearLayout) bindings[0];
        v1 = (android.widget.ImageView) bindings[1];
        v2 = (android.widget.TextView) bindings[2];
        // Each of the three mapped slots is cast and cleared without a null check, so the layout
        // must provide views at indices 0 to 2.
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Attached once at construction with source id 1; the handler reads mData at click time,
        // so it follows later setData calls.
        BindingAdapters.setOnClick(v0, new ClickHandler(this, 1));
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
        setData((ItemHomeCategoryVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemHomeCategoryVModel data) {
        updateRegistration(0, data);
        mData = data;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any notification from the registered model sets the single dirty flag; the field id
            // is not used.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemHomeCategoryVModel d = mData;
        // With no model the method returns early, so the image and text keep whatever they last
        // showed.
        if (d == null) {
            return;
        }
        ImageLoader.load(v1, d.getCategory().getCover(), null, null);
        TextViewBindingAdapter.setText(v2, d.getCategory().getName());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        ItemHomeCategoryVModel d = mData;
        // Clicks that arrive before a model is set, or after it is set to null, are dropped.
        if (d == null) {
            return;
        }
        d.onClick(view);
    }
}
