/*
 * Gives the root and the close button one shared listener in the constructor, and any click it
 * reports calls actionClose on the model stored at tap time. No field or variable is observed.
 * invalidateAll, executeBindings and onFieldChange therefore have nothing to do, and
 * hasPendingBindings is always false. setData only stores the model and announces the change under
 * the data id.
 */
package com.ixvevex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.dialog.DialogCourseCatalogVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds dialog_course_catalog.xml: a tap on the dimmed area or on the close button runs actionClose. Nothing else
 * depends on the model.
 */
public class DialogCourseCatalogBindingImpl extends DialogCourseCatalogBinding implements callback.ClickHandler.Listener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Gives the grid container index 2; indices 0 and 1 come from the binding tags on the root
        // and the close button.
        sViewsWithIds.put(R.id.include_recycler, 2);
    }

    public DialogCourseCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogCourseCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the model is never registered, so its changes never trigger a rebind.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[2]);
        View.OnClickListener close = new callback.ClickHandler(this, 1);
        // Indices 0 and 1 each have their tag cleared and get the same handler with click id 1.
        for (int i = 0; i < 2; i++) {
            ((View) bindings[i]).setTag(null);
            ((View) bindings[i]).setOnClickListener(close);
        }
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) {
            return false;
        }
        setData((DialogCourseCatalogVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable DialogCourseCatalogVModel data) {
        // Nothing is bound to the model, so no rebind is requested here.
        mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        // The source id is not checked, since both views report id 1.
        if (mData != null) {
            mData.actionClose();
        }
    }
}
