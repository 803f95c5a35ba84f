/*
 * Keeps a single TextView tab in step with an ItemSearchTabVModel: its title text, selected state,
 * typeface and pixel size. setData registers the model in slot 0 and queues a pass.
 * executeBindings registers isSelected, the typeface and the text size in slots 1 to 3 and writes
 * all four properties. Any change in a slot sets the dirty flag back to 1, so a change of
 * selection alone still rewrites the text, typeface and size.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.home.ItemSearchTabVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_search_tab.xml to ItemSearchTabVModel. Slot 0 is the model, slots 1 isSelected, 2 typeface, 3 textSize; any change rebinds the whole layout.
 */
public class ItemSearchTabBindingImpl extends ItemSearchTabBinding {
    private final android.widget.TextView v0;
    private long mDirtyFlags = -1L;

    public ItemSearchTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root itself is the only mapped view, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemSearchTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        v0 = (android.widget.TextView) bindings[0];
        ((View) bindings[0]).setTag(null);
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
        setData((ItemSearchTabVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemSearchTabVModel data) {
        updateRegistration(0, data);
        mData = data;
        // No BR.data property change is sent; only the rebind is queued.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemSearchTabVModel d = mData;
        // With no model the tab keeps its last values, and slots 1 to 3 stay registered as before.
        if (d == null) {
            return;
        }
        // Registering on every pass keeps the slots pointing at the model's current observables,
        // even if the model has replaced them.
        updateRegistration(1, d.isSelected());
        updateRegistration(2, d.getTypeface());
        updateRegistration(3, d.getTextSize());
        TextViewBindingAdapter.setText(v0, d.getTitle());
        // setSelected updates the view's selected state, so state_selected drawables or color
        // lists in the layout follow it.
        v0.setSelected(d.isSelected().get());
        binding.TextBindingAdapters.setTypeface(v0, d.getTypeface().get());
        // Sizes are in pixels: a value of 36 gives 36 px regardless of screen density.
        binding.TextBindingAdapters.setTextSize(v0, android.util.TypedValue.COMPLEX_UNIT_PX, d.getTextSize().get());
    }
}
