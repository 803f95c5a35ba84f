/*
 * Attaches the wiki details model to a layout whose views carry no model expressions. The three
 * containers are found through the id map and exposed by the base class. setData registers the
 * model in slot 0 and sets the single dirty bit, as field changes and invalidateAll do, then asks
 * for a rebind. executeBindings only clears that bit, so hasPendingBindings turns false after each
 * pass.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.ActivityWikiDetailsVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_wiki_details.xml to ActivityWikiDetailsVModel. Slot 0 is the model; any change rebinds the whole layout.
 */
public class ActivityWikiDetailsBindingImpl extends ActivityWikiDetailsBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 1 to 3 hold the header, web view and footer containers that the base constructor
        // takes.
        sViewsWithIds.put(R.id.fly_header, 1);
        sViewsWithIds.put(R.id.include_webview, 2);
        sViewsWithIds.put(R.id.fly_footer, 3);
    }

    /**
     * Every bit is set at the start, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityWikiDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityWikiDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the model in slot 0.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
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
        setData((ActivityWikiDetailsVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityWikiDetailsVModel data) {
        // Registering slot 0 lets notifications from the model reach onFieldChange.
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
        // The flag is cleared under the lock before the model is read; after the null check no
        // view is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ActivityWikiDetailsVModel d = mData;
        if (d == null) {
            return;
        }
    }
}
