/*
 * Connects the related knowledge card to RelatedKnowledgeVModel. setData registers the model in
 * slot 0, notifies observers of data and schedules a rebind. A click on the more TextView calls
 * the current model's onMoreClick. A change to the model ORs its bit into mDirtyFlags, and
 * executeBindings clears the flags.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.RelatedKnowledgeVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds view_related_knowledge.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ViewRelatedKnowledgeBindingImpl extends ViewRelatedKnowledgeBinding implements callback.ClickHandler.Listener {

    /**
     * Maps the list container's view id to index 2 of the mapped array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.include_recycler, 2);
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Starts with all bits set; invalidateAll sets it to 1, and nonzero means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ViewRelatedKnowledgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: 0 is the root, 1 the more TextView and 2 the list container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewRelatedKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which holds the model itself.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[2]);
        mboundView1 = (android.widget.TextView) bindings[1];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Id 1 is passed in, but the click callback does not switch on it.
        binding.BindingAdapters.setOnClick(mboundView1, new callback.ClickHandler(this, 1));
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
        setData((RelatedKnowledgeVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable RelatedKnowledgeVModel data) {
        // Moves the slot-0 listener to the new model; null only removes the old one.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 is the only registered slot, so a model change ORs in 1L << 0 = 1.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RelatedKnowledgeVModel data = mData;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        RelatedKnowledgeVModel data = mData;
        // Clicks before a model is set do nothing.
        if (data == null) {
            return;
        }
        data.onMoreClick(view);
    }
}
