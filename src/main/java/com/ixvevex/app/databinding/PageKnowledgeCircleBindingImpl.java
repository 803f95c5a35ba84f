/*
 * Binds the knowledge circle page to a PageKnowledgeCircleVModel. Each pass sets the top margin of
 * the LinearLayout at index 1 from getMarginTop() and drives the TextView at index 2 from the
 * getCircleSignVisible() observable. Clicks on that TextView call actionMyCircle. setData
 * registers the model in slot 0, announces BR.data and schedules a pass; the pass registers the
 * visibility observable in slot 1.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import binding.LayoutBindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.PageKnowledgeCircleVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds page_knowledge_circle.xml to PageKnowledgeCircleVModel. Slot 0 is the model, slots 1..1 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class PageKnowledgeCircleBindingImpl extends PageKnowledgeCircleBinding implements ClickHandler.Listener {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id sit at indices 3 to 5 and are passed to the base class in that order.
        sViewsWithIds.put(R.id.fly_search, 3);
        sViewsWithIds.put(R.id.include_tab, 4);
        sViewsWithIds.put(R.id.include_view_pager, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public PageKnowledgeCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PageKnowledgeCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the binding markers on every view mapBindings returned, skipping empty slots.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        BindingAdapters.setOnClick(mboundView2, new ClickHandler(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        setData((PageKnowledgeCircleVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PageKnowledgeCircleVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any slot and any property count the same: the whole layout is redone on the next
            // pass.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so changes made during the pass are not lost.
            mDirtyFlags = 0;
        }
        PageKnowledgeCircleVModel data = mData;
        // Runs before the null check: with no model, slot 1 is set to null, which drops the old
        // observable's listener, while the views keep their last values.
        updateRegistration(1, data == null ? null : data.getCircleSignVisible());
        if (data == null) {
            return;
        }
        // Example: getMarginTop() 60 passes 0, 60, 0, 0 to setMargins for the LinearLayout.
        LayoutBindingAdapters.setMargins(mboundView1, 0, data.getMarginTop(), 0, 0);
        BindingAdapters.setVisible(mboundView2, data.getCircleSignVisible().get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Read once into a local, so the null check and the call see the same model.
        PageKnowledgeCircleVModel data = mData;
        if (data != null) {
            data.actionMyCircle();
        }
    }
}
