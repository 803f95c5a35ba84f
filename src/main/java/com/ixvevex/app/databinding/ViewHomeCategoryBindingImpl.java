/*
 * Links the category row to a HomeCategoryVModel and observes only the model, in slot 0. The
 * constructor attaches a ClickHandler with source id 1 to v1. Clicks that reach
 * _internalCallbackOnClick call selectInterestingCategory on the current model. Any change sets
 * mDirtyFlags to 1 and schedules executeBindings, which clears the flags and returns early when no
 * model is set.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.HomeCategoryVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds view_home_category.xml to HomeCategoryVModel. Slot 0 is the model; any change rebinds the whole layout.
 */
public class ViewHomeCategoryBindingImpl extends ViewHomeCategoryBinding implements ClickHandler.Listener {
    /**
     * Maps the container's id to index 2, because that view is located by id, not by a binding
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_recycler, 2);
    }

    /**
     * v1 is the only tagged view besides the root; it carries the click handler.
     */
    private final android.widget.TextView v1;
    /**
     * Starts with all bits set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ViewHomeCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 3-element array: root at 0, v1 at 1 and the id-mapped container at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewHomeCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot, the model in slot 0.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[2]);
        v1 = (android.widget.TextView) bindings[1];
        // Clears tags on indices 0 and 1 only; index 2 was matched by id.
        for (int i = 0; i < 2; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Tags the root with this binding so a later bind on the view returns this instance.
        setRootTag(root);
        // Registered once for the life of the binding, with source id 1.
        BindingAdapters.setOnClick(v1, new ClickHandler(this, 1));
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
        setData((HomeCategoryVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable HomeCategoryVModel data) {
        // Moves the slot 0 listener to the new model, dropping any earlier one.
        updateRegistration(0, data);
        mData = data;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Sets the whole mask to 1 whatever slot fired, so every change becomes one full pass.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HomeCategoryVModel d = mData;
        // With no model, the pass ends right after clearing the flags.
        if (d == null) {
            return;
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        HomeCategoryVModel d = mData;
        // A click before setData, or after setData(null), does nothing.
        if (d == null) {
            return;
        }
        // sourceId is not checked because 1 is the only id this binding gives out.
        d.selectInterestingCategory(view);
    }
}
