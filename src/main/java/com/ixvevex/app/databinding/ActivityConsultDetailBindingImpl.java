/*
 * Connects the consult-detail views to ConsultDetailVModel only as bookkeeping. setData registers
 * the model and schedules a rebind, but executeBindings merely clears the dirty flags, so no view
 * changes when the model does. The class keeps the same dirty-flag protocol as the other bindings,
 * so pending state and rebind requests behave alike.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_consult_detail.xml to ConsultDetailVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ActivityConsultDetailBindingImpl extends ActivityConsultDetailBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to the bindings-array index that the constructor casts: header 1, refresh
        // layout 2, list host 3, footer 4. mapBindings is asked for 5 entries so that index 4
        // fits.
        sViewsWithIds.put(R.id.fly_header, 1);
        sViewsWithIds.put(R.id.smart_refresh, 2);
        sViewsWithIds.put(R.id.include_recycler, 3);
        sViewsWithIds.put(R.id.fly_footer, 4);
    }

    private long mDirtyFlags = -1L;

    public ActivityConsultDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityConsultDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only slot 0, the model, is ever registered.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[1], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2], (android.widget.FrameLayout) bindings[3], (android.widget.FrameLayout) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        setData((com.ixvevex.app.viewmodel.mine.ConsultDetailVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.ConsultDetailVModel data) {
        updateRegistration(0, data);
        mData = data;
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
        // Clearing the flags under the lock is the whole pass. It makes hasPendingBindings false
        // until the next setData, field change or invalidateAll.
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
