/*
 * Maps the frame's four containers by view id and watches a ViewModel without binding any of its
 * values to views. setData and BR.all notices mark bit 0x1 and ask for a rebind, and invalidateAll
 * marks 0x2. executeBindings only takes the bits and clears them under the lock.
 */
package io.galvafen.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import io.galvafen.mvvm.BR;

/**
 * Binds frame_header_content_footer.xml. Slot 0 is the model itself: a whole-model change (BR.all) or a new model sets
 * bit 0x1, invalidateAll sets 0x2, and either rebinds everything.
 */
public class FrameHeaderContentFooterBindingImpl extends FrameHeaderContentFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Index 0 is kept for the root, so these
        // slots run from 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.fl_body, 2);
        sViewsWithIds.put(R.id.fl_state, 3);
        sViewsWithIds.put(R.id.ll_footer, 4);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public FrameHeaderContentFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four containers found by id at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrameHeaderContentFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The root is kept separately as mboundView0 and its lookup tag is cleared; setTag is not
        // called on the four containers.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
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
            setData((io.galvafen.mvvm.viewmodel.ViewModel<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable io.galvafen.mvvm.viewmodel.ViewModel<?> data) {
        // Slot 0 is the only observed field, matching the localFieldCount of 1 passed to the
        // parent.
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
        // Any other slot or field id is ignored and returns false, so only whole-model changes
        // mark the binding dirty.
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
            // Nothing is pushed to the containers; this reset alone makes hasPendingBindings
            // return false after a pass.
            mDirtyFlags = 0;
        }

    }
}
