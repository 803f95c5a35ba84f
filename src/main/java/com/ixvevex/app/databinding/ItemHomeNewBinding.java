/*
 * Declares the typed binding for the home news row, holding the ItemHomeNewVModel that the
 * concrete subclass reads for its views, its padding and its click.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemHomeNewVModel;

/**
 * Binding of item_home_new.xml, a news row: title, type, date and image.
 */
public abstract class ItemHomeNewBinding extends ViewDataBinding {
    /**
     * Stays null until setData is called; getData returns it as is.
     */
    @Bindable
    protected ItemHomeNewVModel mData;

    protected ItemHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeNewVModel data);

    @Nullable
    public ItemHomeNewVModel getData() {
        return mData;
    }
}
