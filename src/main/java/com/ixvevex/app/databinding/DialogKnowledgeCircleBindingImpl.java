/*
 * Sizes the content view from the model's height observable and sends close clicks to
 * DialogKnowledgeCircleVModel. A single dirty flag replaces the usual bit set: invalidateAll,
 * setData and onFieldChange set it, and executeBindings clears it, reads the height and applies
 * it. The height observable sits in local slot 1 and is registered again on each pass. A change to
 * it, or to the model in slot 0, schedules another pass.
 */
package com.ixvevex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.dialog.DialogKnowledgeCircleVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds dialog_knowledge_circle.xml: the grid area's height (pixels) and the close clicks (dimmed area and close
 * button). Slot 0 is the model, slot 1 its height; a new model or a change rebinds.
 */
public class DialogKnowledgeCircleBindingImpl extends DialogKnowledgeCircleBinding implements callback.ClickHandler.Listener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_recycler, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.fly_state, 5);
    }

    @NonNull
    private final View content;
    /**
     * True until the first pass, so hasPendingBindings reports work before the constructor's
     * invalidateAll runs.
     */
    private boolean dirty = true;

    public DialogKnowledgeCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogKnowledgeCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 3, 4 and 5 come from sViewsWithIds and fill includeRecycler, tvEmpty and
        // flyState; the superclass takes them in the order 5, 3, 4.
        super(bindingComponent, root, 2, (FrameLayout) bindings[5], (FrameLayout) bindings[3], (TextView) bindings[4]);
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // One handler, source id 1, serves both the root and the view at index 1;
        // _internalCallbackOnClick ignores the id either way.
        View.OnClickListener close = new callback.ClickHandler(this, 1);
        root.setOnClickListener(close);
        ((View) bindings[1]).setOnClickListener(close);
        content = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) {
            return false;
        }
        setData((DialogKnowledgeCircleVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable DialogKnowledgeCircleVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // A null model yields a null height, which clears slot 1's registration in
        // updateRegistration; the content height then keeps its last value.
        ObservableInt height = mData == null ? null : mData.getHeight();
        updateRegistration(1, height);
        if (height != null) {
            binding.BindingAdapters.setLayoutHeight(content, null, height.get());
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        if (mData != null) {
            mData.actionClose();
        }
    }
}
