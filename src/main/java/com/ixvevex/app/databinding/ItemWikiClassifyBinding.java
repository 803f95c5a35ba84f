/*
 * Declares the binding for one wiki type entry; it exposes the divider view as a final field and
 * holds the ItemWikiClassifyVModel for the concrete subclass to bind.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemWikiClassifyVModel;

/**
 * Binding of item_wiki_classify.xml, a wiki type in the classify popup, green while selected, with a divider.
 */
public abstract class ItemWikiClassifyBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View viewLine;

    @Bindable
    protected ItemWikiClassifyVModel mData;

    /**
     * The subclass passes the divider it found in the inflated layout.
     */
    protected ItemWikiClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewLine = viewLine;
    }

    public abstract void setData(@Nullable ItemWikiClassifyVModel data);

    /**
     * May be null when no model has been set.
     */
    @Nullable
    public ItemWikiClassifyVModel getData() {
        return mData;
    }
}
