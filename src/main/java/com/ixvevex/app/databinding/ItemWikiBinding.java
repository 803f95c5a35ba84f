/*
 * Declares the binding for a wiki list row; it holds the row's ItemWikiVModel for the concrete
 * subclass and exposes it through getData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemWikiVModel;

/**
 * Binding of item_wiki.xml, a wiki list row: cover, title and tags.
 */
public abstract class ItemWikiBinding extends ViewDataBinding {
    @Bindable
    protected ItemWikiVModel mData;

    /**
     * No views are kept here, because the subclass holds its own.
     */
    protected ItemWikiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A null model leaves the row as it was last bound.
     */
    public abstract void setData(@Nullable ItemWikiVModel data);

    @Nullable
    public ItemWikiVModel getData() {
        return mData;
    }
}
