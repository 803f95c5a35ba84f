/*
 * Holds only the current description model; the layout exposes no views to callers, and the
 * subclass stores the model through setData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_indentity_description.xml: the fixed explanation above the authentication form.
 */
public abstract class ItemIndentityDescriptionBinding extends ViewDataBinding {

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemIndentityDescriptionVModel mData;

    protected ItemIndentityDescriptionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemIndentityDescriptionVModel data);
}
