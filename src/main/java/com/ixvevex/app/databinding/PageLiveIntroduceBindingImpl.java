/*
 * Listens to a PageLiveIntroduceVModel without binding any view. setData registers the model in
 * slot 0, announces BR.data and schedules a pass, and any reported change sets the dirty flag
 * again. Each pass only clears the flag, so reported changes schedule passes that leave the views
 * untouched.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.live.PageLiveIntroduceVModel;
import io.galvafen.mvvm.BR;

/**
 * Binds page_live_introduce.xml: nothing is bound; the page binds its web view into includeWebview.
 */
public class PageLiveIntroduceBindingImpl extends PageLiveIntroduceBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The container is the only view found by id; it sits at index 1 and is passed to the base
        // class.
        sViewsWithIds.put(R.id.include_webview, 1);
    }

    private long mDirtyFlags = -1L;

    public PageLiveIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PageLiveIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One slot, holding the model itself; nothing else is registered.
        super(bindingComponent, root, 1, (FrameLayout) bindings[1]);
        for (Object view : bindings) {
            // The instanceof test skips slots that mapBindings left null.
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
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
        if (variableId != BR.data) {
            return false;
        }
        setData((PageLiveIntroduceVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PageLiveIntroduceVModel data) {
        // Moves the slot 0 listener to the new model, or removes it when data is null.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    /**
     * The model (slot 0) or one of its observables (slots from 1) changed: rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
