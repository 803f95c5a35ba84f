/*
 * Fills a wiki row, showing the cover image, title and category text, from an ItemWikiVModel, and
 * forwards a tap on the row to actionItem. The title and cover come from getWiki() on each pass
 * and are not observed, so only the category text updates on its own.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.home.ItemWikiVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import image.ImageLoader;
import io.galvafen.mvvm.BR;

/**
 * Binds item_wiki.xml to ItemWikiVModel. Slot 0 is the model, slot 1 category; any change rebinds the whole layout.
 */
public class ItemWikiBindingImpl extends ItemWikiBinding implements ClickHandler.Listener {
    private final android.widget.LinearLayout v0;
    private final android.widget.ImageView v1;
    private final android.widget.TextView v2;
    private final android.widget.TextView v3;
    private long mDirtyFlags = -1L;

    public ItemWikiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root layout, the cover, the title and the category.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemWikiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        v0 = (android.widget.LinearLayout) bindings[0];
        v1 = (android.widget.ImageView) bindings[1];
        v2 = (android.widget.TextView) bindings[2];
        v3 = (android.widget.TextView) bindings[3];
        // Clears the binding tag on each of the four views before the root tag is set.
        for (int i = 0; i < 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // The click handler is installed once in the constructor, and it reads mData at tap time.
        BindingAdapters.setOnClick(v0, new ClickHandler(this, 1));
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
        setData((ItemWikiVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemWikiVModel data) {
        // Moves the slot-0 listener to the new model, then invalidates so the next pass reads it.
        updateRegistration(0, data);
        mData = data;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The single bit is set whichever slot changed, and returning true schedules the
            // rebind.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemWikiVModel d = mData;
        // With no model, nothing is read or registered, and the row keeps its last content.
        if (d == null) {
            return;
        }
        // Registered before it is read, so a later set() on the category reaches onFieldChange.
        updateRegistration(1, d.getCategory());
        // Both drawable arguments are null here, unlike the live row, which passes a placeholder.
        ImageLoader.load(v1, d.getWiki().getCover(), null, null);
        TextViewBindingAdapter.setText(v2, d.getWiki().getTitle());
        TextViewBindingAdapter.setText(v3, d.getCategory().get());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        ItemWikiVModel d = mData;
        if (d == null) {
            return;
        }
        // The source id is ignored, and every click goes to actionItem.
        d.actionItem();
    }
}
