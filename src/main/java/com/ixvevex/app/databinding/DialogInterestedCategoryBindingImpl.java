/*
 * Binds the cancel text's visibility to the model and sends the two text clicks to
 * DialogInterestedCategoryVModel. The state is one bit: invalidateAll and onFieldChange both set
 * mDirtyFlags to 1, and executeBindings clears it before reading the model. Each pass with a model
 * re-registers the cancel-visibility observable in slot 1 and applies its value to the first text
 * view. A later change of that observable then sets the bit again and triggers a new pass.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.DialogInterestedCategoryVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds dialog_interested_category.xml to DialogInterestedCategoryVModel. Slot 0 is the model, slots 1 cancelVisible; any change rebinds the whole layout.
 */
public class DialogInterestedCategoryBindingImpl extends DialogInterestedCategoryBinding implements ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_recycler, 3);
    }

    private final android.widget.TextView v1;
    private final android.widget.TextView v2;
    private long mDirtyFlags = -1L;

    public DialogInterestedCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 are the tagged views, with the text views at 1 and 2, and 3 is the
        // include frame found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogInterestedCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local slots: 0 for the model, 1 for the cancel-visibility observable registered
        // during executeBindings.
        super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[3]);
        v1 = (android.widget.TextView) bindings[1];
        v2 = (android.widget.TextView) bindings[2];
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        BindingAdapters.setOnClick(v1, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(v2, new ClickHandler(this, 2));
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
        setData((DialogInterestedCategoryVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable DialogInterestedCategoryVModel data) {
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
        DialogInterestedCategoryVModel d = mData;
        // With no model, the views keep what the last pass set, and slot 1 keeps its last
        // registration.
        if (d == null) {
            return;
        }
        // Registering again on each pass lets a newly set model's observable replace the previous
        // one in slot 1.
        updateRegistration(1, d.getCancelVisible());
        BindingAdapters.setVisible(v1, d.getCancelVisible().get());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        DialogInterestedCategoryVModel d = mData;
        if (d == null) {
            return;
        }
        // Id 1 is v1, the cancel text; id 2 is v2, confirm; other ids are ignored.
        if (sourceId == 1) {
            d.onCancelClick(view);
        } else if (sourceId == 2) {
            d.onConfirmClick(view);
        }
    }
}
