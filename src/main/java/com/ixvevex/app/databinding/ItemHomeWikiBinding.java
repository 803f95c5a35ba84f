/*
 * Declares the typed binding for the home wiki row, holding the ItemHomeWikiVModel that the
 * concrete subclass reads for its views, its padding and its click.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemHomeWikiVModel;

/**
 * Binding of item_home_wiki.xml, a wiki row: cover, title and tags.
 */
public abstract class ItemHomeWikiBinding extends ViewDataBinding {
    /**
     * Stays null until setData is called; getData returns it as is.
     */
    @Bindable
    protected ItemHomeWikiVModel mData;

    protected ItemHomeWikiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeWikiVModel data);

    @Nullable
    public ItemHomeWikiVModel getData() {
        return mData;
    }
}
