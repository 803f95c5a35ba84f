/*
 * Binds the wiki classify popup to WindowWikiClassifyVModel. Its only binding is a click on the
 * root layout, routed through ClickHandler to _internalCallbackOnClick, which calls actionDismiss
 * on the current model. setData and any change on the model set the single dirty flag, but a
 * rebind reads nothing from the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.WindowWikiClassifyVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds window_wiki_classify.xml to WindowWikiClassifyVModel. Slot 0 is the model; any change rebinds the whole layout.
 */
public class WindowWikiClassifyBindingImpl extends WindowWikiClassifyBinding implements ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The recycler container gets index 1 in the bindings array; the root is index 0.
        sViewsWithIds.put(R.id.include_recycler, 1);
    }

    private final android.widget.LinearLayout v0;
    private long mDirtyFlags = -1L;

    public WindowWikiClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WindowWikiClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[1]);
        // The root layout itself takes the click, so a tap on it that no child view consumes
        // reaches actionDismiss.
        v0 = (android.widget.LinearLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The callback does not check the source id; it dismisses for every id.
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
        setData((WindowWikiClassifyVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable WindowWikiClassifyVModel data) {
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
        WindowWikiClassifyVModel d = mData;
        // No view reads the model, so a rebind only clears the dirty flag.
        if (d == null) {
            return;
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        WindowWikiClassifyVModel d = mData;
        // A tap before any model is set does nothing.
        if (d == null) {
            return;
        }
        d.actionDismiss();
    }
}
