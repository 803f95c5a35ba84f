/*
 * Holds the current category model in mData. The subclass sets it through setData and reads it
 * both when binding and when a tap arrives. getData returns that same reference, which is null
 * until a model is set.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemInterestedCategoryVModel;

/**
 * Binding of item_interested_category.xml, a course category to pick: cover, name and a check mark while selected.
 */
public abstract class ItemInterestedCategoryBinding extends ViewDataBinding {
    @Bindable
    protected ItemInterestedCategoryVModel mData;

    protected ItemInterestedCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemInterestedCategoryVModel data);

    /**
     * Returns the stored reference as is, so callers get null before the first setData.
     */
    @Nullable
    public ItemInterestedCategoryVModel getData() {
        return mData;
    }
}
