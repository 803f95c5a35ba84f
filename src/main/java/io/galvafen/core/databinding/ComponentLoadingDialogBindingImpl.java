/*
 * Keeps the loading dialog's hint TextView in step with a LoadingDialogVModel. setData, or a
 * BR.all notice from the registered model, sets a dirty bit and asks for a rebind. executeBindings
 * later takes the bits and clears them under the lock, then copies the model's hint into tvHint.
 * Every read and write of the flags happens inside a synchronized block on the binding, so a model
 * change only marks work, and the view is touched in executeBindings.
 */
package io.galvafen.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.mvvm.BR;

/**
 * Binds component_loading_dialog.xml. Slot 0 is the model itself: a whole-model change (BR.all) or a new model sets
 * bit 0x1, invalidateAll sets 0x2, and either rebinds everything.
 */
public class ComponentLoadingDialogBindingImpl extends ComponentLoadingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll in the
     * constructor narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ComponentLoadingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root view and index 1 is the hint TextView, which
        // is handed to the parent as tvHint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComponentLoadingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.data == variableId) {
            setData((io.galvafen.core.viewmodel.common.component.LoadingDialogVModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable io.galvafen.core.viewmodel.common.component.LoadingDialogVModel data) {
        updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        io.galvafen.core.viewmodel.common.component.LoadingDialogVModel data = mData;
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String hint = null;
            if (data != null) {
                // Only the model itself is registered, in slot 0. A new hint value reaches the
                // view when the model reports BR.all or setData is called again, not when the hint
                // field alone changes.
                hint = data.getHint().get();
            }
            // With a null model, hint stays null and null is passed as the TextView's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, hint);
        }
    }
}
