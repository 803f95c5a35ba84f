/*
 * Binds the home header to a HomeTitleVModel. On each pass, executeBindings re-registers the four
 * field slots against the current model, writes three text values into v3 to v5, and passes
 * locateException's value to v6. Because onFieldChange sets the mask to 1 whichever slot fired, a
 * change to any one field rewrites all four views. The click handlers with source ids 1 and 2
 * reach _internalCallbackOnClick, which calls onSearchClick or onDetailClick.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.HomeTitleVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds view_home_title.xml to HomeTitleVModel. Slot 0 is the model, slots 1 temperature, 2 location, 3 message, 4 locateException; any change rebinds the whole layout.
 */
public class ViewHomeTitleBindingImpl extends ViewHomeTitleBinding implements ClickHandler.Listener {
    /**
     * Maps the ids of the icon and the two containers to indices 7, 8 and 9, past the six tagged
     * views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.fly_banner, 8);
        sViewsWithIds.put(R.id.fly_indicator, 9);
    }

    /**
     * v1 and v2 only carry click handlers; v3 to v6 are written in executeBindings.
     */
    private final android.widget.TextView v1;
    private final android.widget.LinearLayout v2;
    private final android.widget.TextView v3;
    private final android.widget.TextView v4;
    private final android.widget.TextView v5;
    private final android.widget.TextView v6;
    /**
     * Starts with all bits set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ViewHomeTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 10-element array: root at 0, tagged views at 1 to 6, and the id-mapped views at
        // 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ViewHomeTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three id-mapped entries go straight to the public fields of the parent type.
        super(bindingComponent, root, 5, (android.widget.ImageView) bindings[7], (android.widget.FrameLayout) bindings[8], (android.widget.FrameLayout) bindings[9]);
        v1 = (android.widget.TextView) bindings[1];
        v2 = (android.widget.LinearLayout) bindings[2];
        v3 = (android.widget.TextView) bindings[3];
        v4 = (android.widget.TextView) bindings[4];
        v5 = (android.widget.TextView) bindings[5];
        v6 = (android.widget.TextView) bindings[6];
        // Clears only indices 0 to 6; entries 7 to 9 were matched by id.
        for (int i = 0; i < 7; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Clicks on v1 carry source id 1, which maps to onSearchClick.
        BindingAdapters.setOnClick(v1, new ClickHandler(this, 1));
        // Clicks on v2 carry source id 2, which maps to onDetailClick.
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
        setData((HomeTitleVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable HomeTitleVModel data) {
        // Moves the slot 0 listener to the new model; slots 1 to 4 follow on the next pass.
        updateRegistration(0, data);
        mData = data;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any of the five slots sets the single bit 1, so the whole header is redrawn.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HomeTitleVModel d = mData;
        // With no model nothing is written, and the views keep what the last pass showed.
        if (d == null) {
            return;
        }
        // Re-registering on every pass means a model swap moves all four field listeners together.
        updateRegistration(1, d.getTemperature());
        updateRegistration(2, d.getLocation());
        updateRegistration(3, d.getMessage());
        updateRegistration(4, d.getLocateException());
        // Each get reads an object registered just above, so the shown value and the watched field
        // stay in step.
        TextViewBindingAdapter.setText(v3, d.getTemperature().get());
        TextViewBindingAdapter.setText(v4, d.getLocation().get());
        TextViewBindingAdapter.setText(v5, d.getMessage().get());
        // Unlike v3 to v5, v6 gets no text; only locateException's current value is passed to it.
        BindingAdapters.setVisible(v6, d.getLocateException().get());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        HomeTitleVModel d = mData;
        if (d == null) {
            return;
        }
        // Only ids 1 and 2 are given out; onSearchClick takes no view, while onDetailClick
        // receives the clicked one.
        if (sourceId == 1) {
            d.onSearchClick();
        } else if (sourceId == 2) {
            d.onDetailClick(view);
        }
    }
}
