/*
 * Declares the typed binding for the home category chip, holding the ItemHomeCategoryVModel that
 * the concrete subclass reads when it rebinds and when the chip is clicked.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemHomeCategoryVModel;

/**
 * Binding of item_home_category.xml, a course category chip: cover and name.
 */
public abstract class ItemHomeCategoryBinding extends ViewDataBinding {
    /**
     * Written only through setData; getData returns it, possibly null.
     */
    @Bindable
    protected ItemHomeCategoryVModel mData;

    protected ItemHomeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeCategoryVModel data);

    @Nullable
    public ItemHomeCategoryVModel getData() {
        return mData;
    }
}
