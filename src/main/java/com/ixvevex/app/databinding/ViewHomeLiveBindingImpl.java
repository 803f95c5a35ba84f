/*
 * Binds the home live card to a HomeLiveVModel with two observable slots: one for the model and
 * one for its counter. The constructor attaches click handlers with source ids 1 and 2 to v1 and
 * v2. _internalCallbackOnClick turns those ids into onMoreClick and onLiveClick on the current
 * model. executeBindings loads the live cover into v3, the title into v4 and the counter text into
 * v5. It re-registers the counter on each pass so a swapped model is followed.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.home.HomeLiveVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import image.ImageLoader;
import io.galvafen.mvvm.BR;

/**
 * Binds view_home_live.xml to HomeLiveVModel. Slot 0 is the model, slots 1 counter; any change rebinds the whole layout.
 */
public class ViewHomeLiveBindingImpl extends ViewHomeLiveBinding implements ClickHandler.Listener {
    /**
     * v1 and v2 only carry click handlers; v3 to v5 receive the cover, title and counter in
     * executeBindings.
     */
    private final android.widget.TextView v1;
    private final android.widget.LinearLayout v2;
    private final android.widget.ImageView v3;
    private final android.widget.TextView v4;
    private final android.widget.TextView v5;
    /**
     * Starts with all bits set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ViewHomeLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, the root and five bound views fill indices 0 to 5 of a 6-element array,
        // all from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ViewHomeLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for the counter.
        super(bindingComponent, root, 2);
        v1 = (android.widget.TextView) bindings[1];
        v2 = (android.widget.LinearLayout) bindings[2];
        v3 = (android.widget.ImageView) bindings[3];
        v4 = (android.widget.TextView) bindings[4];
        v5 = (android.widget.TextView) bindings[5];
        // Clears tags on all six entries; each index from 0 to 5 must hold a view, or the cast
        // fails.
        for (int i = 0; i < 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Clicks on v1 are routed with source id 1, which maps to onMoreClick.
        BindingAdapters.setOnClick(v1, new ClickHandler(this, 1));
        // Clicks on v2 use source id 2, which maps to onLiveClick.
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
        setData((HomeLiveVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable HomeLiveVModel data) {
        // Moves the slot 0 listener to the new model; setData(null) unhooks it.
        updateRegistration(0, data);
        mData = data;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any slot firing, model or counter, sets the single bit 1 and triggers a full pass.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HomeLiveVModel d = mData;
        // With no model nothing is written, so the views keep what the last pass showed.
        if (d == null) {
            return;
        }
        // Points slot 1 at the current counter, so each tick of the counter rebinds the card.
        updateRegistration(1, d.getCounter());
        // Every pass runs all three writes, so a counter change also reloads the cover and resets
        // the title.
        ImageLoader.load(v3, d.getLive().getCover(), null, null);
        TextViewBindingAdapter.setText(v4, d.getLive().getTitle());
        // Reads the same counter registered above, so the text matches what the listener watches.
        TextViewBindingAdapter.setText(v5, d.getCounter().get());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        HomeLiveVModel d = mData;
        if (d == null) {
            return;
        }
        // Only ids 1 and 2 are given out in the constructor; any other id falls through with no
        // action.
        if (sourceId == 1) {
            d.onMoreClick(view);
        } else if (sourceId == 2) {
            d.onLiveClick(view);
        }
    }
}
