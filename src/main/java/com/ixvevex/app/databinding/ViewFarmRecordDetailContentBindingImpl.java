/*
 * Exposes the detail column, reached by id, and tracks the detail model in observable slot 0.
 * Setting a model, or a change in it, marks bit 0 dirty, and the library schedules
 * executeBindings, which resets the flags. Nothing in the layout is bound to an expression, so
 * this class never writes to the column.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.FarmRecordDetailContentVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds view_farm_record_detail_content.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ViewFarmRecordDetailContentBindingImpl extends ViewFarmRecordDetailContentBinding {

    /**
     * Index 1 is the column; 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_content, 1);
    }

    private long mDirtyFlags = -1L;

    public ViewFarmRecordDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 entries: the root and the column.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ViewFarmRecordDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the model at slot 0.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[1]);
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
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
        setData((FarmRecordDetailContentVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable FarmRecordDetailContentVModel data) {
        // Moves the slot-0 listener from any old model to this one, so only the current model can
        // mark the binding dirty.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: slot 0 changes, so 1L << 0 = 1 is ORed in, and returning true asks for a
            // rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FarmRecordDetailContentVModel data = mData;
    }
}
