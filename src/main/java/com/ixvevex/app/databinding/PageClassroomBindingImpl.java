/*
 * Binds the classroom page to a PageClassroomVModel: each pass sets the top bar's margin from the
 * model's getMarginTop(), and a click on the view at index 2 calls the model's actionSearch.
 * setData registers the model in slot 0, announces BR.data and schedules a pass. Any property
 * change the model reports sets the dirty flag again. A null model resets the margin to 0 rather
 * than leaving the old one.
 */
package com.ixvevex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.classroom.PageClassroomVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds page_classroom.xml: the top bar's top margin (below the status bar) and the search button. A new model or a
 * change reported by it rebinds.
 */
public class PageClassroomBindingImpl extends PageClassroomBinding implements callback.ClickHandler.Listener {
    /**
     * The three id-found views land at indices 3, 4 and 5; the constructor passes them as 3, 5, 4
     * to match the base parameter order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_tab, 3);
        sViewsWithIds.put(R.id.sw_layout, 4);
        sViewsWithIds.put(R.id.include_view_pager, 5);
    }

    @NonNull
    private final View topBar;
    /**
     * One boolean is enough because every change redoes the only binding; it stays true until the
     * first pass.
     */
    private boolean dirty = true;

    public PageClassroomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PageClassroomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[3], (android.widget.FrameLayout) bindings[5],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]);
        // Indices 0 to 2 are the views found by binding marker; their markers are cleared here.
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        topBar = (View) bindings[1];
        ((View) bindings[2]).setOnClickListener(new callback.ClickHandler(this, 1));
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
        setData((PageClassroomVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PageClassroomVModel data) {
        // Moves the slot 0 listener from the old model to the new one, so only the current model's
        // changes reach onFieldChange.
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
        PageClassroomVModel data = mData;
        // Example: getMarginTop() 48 passes 0, 48, 0, 0 after the view; a null model passes all
        // zeros.
        binding.LayoutBindingAdapters.setMargins(topBar, 0, data == null ? 0 : data.getMarginTop(), 0, 0);
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        if (mData != null) {
            mData.actionSearch();
        }
    }
}
