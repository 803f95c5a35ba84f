/*
 * Connects the release screen to ActivityReleaseDynamicVModel. The constructor captures the
 * release text view and the input, header and grid containers. It then routes clicks on the
 * release text through a ClickHandler with source id 1 into _internalCallbackOnClick, which calls
 * the model's actionRelease. No view value is bound from the model, so executeBindings only clears
 * the pending flag.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ActivityReleaseDynamicVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_release_dynamic.xml to ActivityReleaseDynamicVModel. Slot 0 is the model; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ActivityReleaseDynamicBindingImpl extends ActivityReleaseDynamicBinding implements ClickHandler.Listener {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The input, header and grid container are found by id at indexes 2 to 4; the release text
        // at index 1 is found by its tag.
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.fly_header, 3);
        sViewsWithIds.put(R.id.include_recycler, 4);
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ActivityReleaseDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityReleaseDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used only for the model registered in setData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        mboundView1 = (android.widget.TextView) bindings[1];
        // Drops the layout tags once the views are held.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Installed once; the click path looks up mData at click time, so setData needs no
        // rewiring.
        BindingAdapters.setOnClick(mboundView1, new ClickHandler(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        setData((ActivityReleaseDynamicVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityReleaseDynamicVModel data) {
        // Slot 0 now observes the new model, so its property changes reach onFieldChange.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ActivityReleaseDynamicVModel data = mData;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Only one click source exists, so sourceId is not checked; a click with no model set is
        // ignored.
        ActivityReleaseDynamicVModel data = mData;
        if (data != null) {
            data.actionRelease();
        }
    }
}
