/*
 * Binds a wiki footer's collect and share text views to WikiDetailFooterVModel. Both clicks go
 * through ClickHandler into _internalCallbackOnClick with a source id, which picks the model
 * method to call. Slot 0 watches the model and slot 1 its isLiked observable, which
 * executeBindings re-registers on each rebind. Any change marks the layout dirty, and the rebind
 * sets the collect view's selected state and text color from isLiked.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.WikiDetailFooterVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds view_wiki_detail_footer.xml to WikiDetailFooterVModel. Slot 0 is the model, slots 1 isLiked; any change rebinds the whole layout.
 */
public class ViewWikiDetailFooterBindingImpl extends ViewWikiDetailFooterBinding implements ClickHandler.Listener {
    private final android.widget.TextView v1;
    private final android.widget.TextView v2;
    private long mDirtyFlags = -1L;

    public ViewWikiDetailFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped, so the three bindings are the root and its two tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewWikiDetailFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        v1 = (android.widget.TextView) bindings[1];
        v2 = (android.widget.TextView) bindings[2];
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Source id 1 is collect and 2 is share; _internalCallbackOnClick switches on these
        // numbers, so they must stay in step.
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
        setData((WikiDetailFooterVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable WikiDetailFooterVModel data) {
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
        WikiDetailFooterVModel d = mData;
        if (d == null) {
            return;
        }
        updateRegistration(1, d.isLiked());
        // Selected state and color follow the same flag: liked picks the first color resource,
        // unliked the second.
        v1.setSelected(d.isLiked().get());
        v1.setTextColor(androidx.core.content.ContextCompat.getColor(v1.getContext(), d.isLiked().get() ? R.color.color_16c272 : R.color.color_333333));
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        WikiDetailFooterVModel d = mData;
        // A click before any model is set is dropped.
        if (d == null) {
            return;
        }
        if (sourceId == 1) {
            d.onCollectClick(view);
        } else if (sourceId == 2) {
            d.onShareClick(view);
        }
    }
}
