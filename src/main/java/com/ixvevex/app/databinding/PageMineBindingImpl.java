/*
 * Sets the mine page's SmartRefreshLayout top margin from a PageMineVModel. setData registers the
 * model in slot 0, ORs in bit 0x1 and requests a pass; model changes OR in 0x1 too, while
 * invalidateAll replaces the flags with 0x2. A pass snapshots and clears the flags, then applies
 * getMarginTop() whichever bits were set.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds page_mine.xml to PageMineVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class PageMineBindingImpl extends PageMineBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the two containers are found by id; the refresh layout at index 1 is found by its
        // binding marker.
        sViewsWithIds.put(R.id.include_recycler, 2);
        sViewsWithIds.put(R.id.fl_state, 3);
    }

    private long mDirtyFlags = -1L;

    public PageMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PageMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which hasPendingBindings treats as pending.
            mDirtyFlags = 0x2L;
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
        if (variableId != BR.data) {
            return false;
        }
        setData((com.ixvevex.app.viewmodel.mine.PageMineVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.PageMineVModel data) {
        updateRegistration(0, data);
        mData = data;
        // OR instead of invalidateAll keeps earlier bits: flags of 0x2 from construction become
        // 0x3 if setData comes before the first pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and reset happen under one lock, so no change can slip in between them.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.PageMineVModel d = mData;
        // With no model the refresh layout keeps the margin from the last pass.
        if (d == null) {
            return;
        }
        binding.LayoutBindingAdapters.setMargins(this.swLayout, 0, d.getMarginTop(), 0, 0);
    }
}
