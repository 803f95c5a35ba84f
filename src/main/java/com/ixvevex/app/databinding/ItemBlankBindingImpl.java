/*
 * Concrete binding for the spacer. On each bind it paints the root view with the model's color
 * resource and sizes it from the model's dimension resources through
 * LayoutBindingAdapters.setSize. A single flag marks a pending bind: setData, invalidateAll and a
 * change reported by the model set it, and executeBindings clears it. Only the model itself is
 * observed, in slot 0.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.viewmodel.main.ItemBlankVModel;

import binding.LayoutBindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds item_blank.xml (the root View): its color and its width and height resources; a 0
 * resource keeps the layout's size.
 */
public class ItemBlankBindingImpl extends ItemBlankBinding {
    private final View blank;
    /**
     * -1 makes the first hasPendingBindings call return true; after that the flag is only 1 or 0.
     */
    private long mDirtyFlags = -1L;

    public ItemBlankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding, the root, and no id map because no child view is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemBlankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        blank = (View) bindings[0];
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
        setData((ItemBlankVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemBlankVModel data) {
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
        ItemBlankVModel data = mData;
        // With no model, the view keeps its current color and size.
        if (data == null) return;
        // getColor needs a valid color resource id; ContextCompat throws for an unknown one.
        blank.setBackgroundColor(ContextCompat.getColor(blank.getContext(), data.getColor()));
        // Resource id 0 would make getDimensionPixelSize throw, so 0 is checked first. A nonzero
        // resource such as 10.4 px is rounded, giving 10.
        int width = data.getWidth() == 0 ? 0 : blank.getResources().getDimensionPixelSize(data.getWidth());
        int height = data.getHeight() == 0 ? 0 : blank.getResources().getDimensionPixelSize(data.getHeight());
        LayoutBindingAdapters.setSize(blank, width, height);
    }
}
