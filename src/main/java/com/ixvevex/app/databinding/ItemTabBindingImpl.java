/*
 * Styles a single TextView tab from an ItemTabVModel. setData registers the model in slot 0.
 * executeBindings registers the size, typeface and two padding observables in slots 1 to 4, then
 * applies the title, size, typeface and horizontal padding. A change in any of these slots or in
 * the model sets the single dirty bit, and everything is rebound.
 */
package com.ixvevex.app.databinding;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.main.ItemTabVModel;

import binding.TextBindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds item_tab.xml (the root TextView): title, text size in px, typeface style and side paddings
 * (slots 1-4).
 */
public class ItemTabBindingImpl extends ItemTabBinding {
    private final TextView title;
    private long mDirtyFlags = -1L;

    public ItemTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped: the root, which is the tab's TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots: the model plus the size, typeface, left padding and right padding.
        super(bindingComponent, root, 5);
        title = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        if (variableId != BR.data) return false;
        setData((ItemTabVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemTabVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemTabVModel data = mData;
        // With no model, the TextView keeps its last text and style.
        if (data == null) return;
        // These are registered before the values are read, so later set() calls reach
        // onFieldChange.
        updateRegistration(1, data.getSize());
        updateRegistration(2, data.getTypeface());
        updateRegistration(3, data.getPaddingLeft());
        updateRegistration(4, data.getPaddingRight());
        TextViewBindingAdapter.setText(title, data.getTitle());
        Integer size = data.getSize().get();
        // Units are raw pixels, so a size of 42 gives 42 px on every screen density; a null size
        // gives 0.
        TextBindingAdapters.setTextSize(title, TypedValue.COMPLEX_UNIT_PX, size == null ? 0 : size);
        TextBindingAdapters.setTypeface(title, data.getTypeface().get());
        // Top and bottom padding are always 0, while left and right come from the model in pixels.
        title.setPadding(data.getPaddingLeft().get(), 0, data.getPaddingRight().get(), 0);
    }
}
