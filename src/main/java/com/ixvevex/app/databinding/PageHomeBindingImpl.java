/*
 * Drives the home page's ProgressBar from the model's isLoading observable and sends clicks on the
 * TextView at index 1 to the model's onFindExpertClick. setData registers the model in slot 0 and
 * schedules a pass. Each pass registers isLoading in slot 1 and passes its current value to
 * BindingAdapters.setVisible. A change in either slot sets the one dirty flag.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.PageHomeVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds page_home.xml to PageHomeVModel. Slot 0 is the model, slots 1 isLoading; any change rebinds the whole layout.
 */
public class PageHomeBindingImpl extends PageHomeBinding implements ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // include_content is the only view found by id; it sits at index 3 and is handed to the
        // base class.
        sViewsWithIds.put(R.id.include_content, 3);
    }

    private final android.widget.TextView v1;
    private final android.widget.ProgressBar v2;
    private long mDirtyFlags = -1L;

    public PageHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PageHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two slots: the model and its isLoading observable.
        super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[3]);
        v1 = (android.widget.TextView) bindings[1];
        v2 = (android.widget.ProgressBar) bindings[2];
        // Clears the markers on indices 0 to 2, the views found by binding marker.
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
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
        setData((PageHomeVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PageHomeVModel data) {
        // Moves the slot 0 listener to the new model, or drops it when data is null.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PageHomeVModel d = mData;
        // With no model the spinner keeps its last visibility, and slot 1 keeps its old listener.
        if (d == null) {
            return;
        }
        // Registered on each pass in case the model returns a different observable.
        updateRegistration(1, d.isLoading());
        BindingAdapters.setVisible(v2, d.isLoading().get());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        // Read at click time, so clicks after setData(null) are dropped.
        PageHomeVModel d = mData;
        if (d == null) {
            return;
        }
        d.onFindExpertClick(view);
    }
}
