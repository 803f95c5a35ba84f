/*
 * Copies a main-screen tab's icon and title from ItemMainTabVModel into two views. Only the model
 * is observed, in slot 0. Any notified change on it, or any setData, marks the single dirty bit,
 * and executeBindings then rewrites both views from the model's current values.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.main.ItemMainTabVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_main_tab.xml: the icon and the title. The selected look comes from the tab view
 * selecting its content (the icons are selectors).
 */
public class ItemMainTabBindingImpl extends ItemMainTabBinding {
    private final ImageView icon;
    private final TextView title;
    private long mDirtyFlags = -1L;

    public ItemMainTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, the icon at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemMainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One slot: the icon and title are read directly, not observed.
        super(bindingComponent, root, 1);
        icon = (ImageView) bindings[1];
        title = (TextView) bindings[2];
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
        setData((ItemMainTabVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemMainTabVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        // Comes after registration and storage, so the queued rebind reads the new model.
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
            // Cleared first, so a change during binding triggers another pass.
            mDirtyFlags = 0;
        }
        ItemMainTabVModel data = mData;
        // With no model, the last icon and title stay.
        if (data == null) return;
        icon.setImageDrawable(data.getIcon());
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, so rebinding
        // the same title does not reset the view.
        TextViewBindingAdapter.setText(title, data.getTitle());
    }
}
