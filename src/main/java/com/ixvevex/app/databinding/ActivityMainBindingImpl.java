/*
 * Binds the main screen to its model without writing any view. setData watches the model and marks
 * the binding dirty, and each pass only clears that mark, so hasPendingBindings turns false once a
 * pass has run.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.main.ActivityMainVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_main.xml: only the model; the tab and page containers are found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
    /**
     * include_viewpager sits at index 1 and include_tab at 2 of the array mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_viewpager, 1);
        sViewsWithIds.put(R.id.include_tab, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length, covering the mapped indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 watch slot, the model; bindings[2] goes in as includeTab and bindings[1] as
        // includeViewpager, matching the base's parameter order.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[1]);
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
        setData((ActivityMainVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityMainVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A model property change only sets the bit; the pass it leads to reads nothing from
            // the model.
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
