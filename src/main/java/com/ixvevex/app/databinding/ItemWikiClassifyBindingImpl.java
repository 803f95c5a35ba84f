/*
 * Keeps one list row in step with its ItemWikiClassifyVModel and forwards row clicks to it.
 * setData registers the model in observable slot 0 and schedules a pass. Each pass registers the
 * model's isSelected observable in slot 1, writes the type name to the TextView and picks its
 * color from the selection. A change in either slot sets the single dirty flag, so the next pass
 * redoes every view.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.ItemWikiClassifyVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds item_wiki_classify.xml to ItemWikiClassifyVModel. Slot 0 is the model, slots 1 isSelected; any change rebinds the whole layout.
 */
public class ItemWikiClassifyBindingImpl extends ItemWikiClassifyBinding implements ClickHandler.Listener {
    /**
     * Index 2 of the mapBindings array is the view_line view, found by id; it goes to the base
     * class and is not bound here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_line, 2);
    }

    private final android.widget.LinearLayout v0;
    private final android.widget.TextView v1;
    /**
     * Starts nonzero so a bind is pending from construction; only zero versus nonzero matters.
     */
    private long mDirtyFlags = -1L;

    public ItemWikiClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemWikiClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (android.view.View) bindings[2]);
        v0 = (android.widget.LinearLayout) bindings[0];
        v1 = (android.widget.TextView) bindings[1];
        for (int i = 0; i < 2; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // The row's click handler carries this binding as its listener; _internalCallbackOnClick
        // reads neither the id 1 nor the view.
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
        setData((ItemWikiClassifyVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemWikiClassifyVModel data) {
        updateRegistration(0, data);
        mData = data;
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
        // Clearing the flag before the model is read means a change arriving during this pass
        // marks the binding dirty again instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemWikiClassifyVModel d = mData;
        // With no model the views, and the slot 1 listener, stay as the last pass left them.
        if (d == null) {
            return;
        }
        // Re-registered on every pass because the model may hand back a different observable; the
        // call moves the slot 1 listener to it.
        updateRegistration(1, d.isSelected());
        TextViewBindingAdapter.setText(v1, d.getType().getName());
        // Example: isSelected().get() true gives color_16c272 and false gives color_333333,
        // resolved through the TextView's context.
        v1.setTextColor(androidx.core.content.ContextCompat.getColor(v1.getContext(), d.isSelected().get() ? R.color.color_16c272 : R.color.color_333333));
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        ItemWikiClassifyVModel d = mData;
        if (d == null) {
            return;
        }
        d.actionItem();
    }
}
