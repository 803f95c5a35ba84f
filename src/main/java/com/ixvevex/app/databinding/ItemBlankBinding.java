/*
 * Abstract binding for a spacer row with no view fields. It only stores the bound ItemBlankVModel
 * in mData, which the subclass's setData writes and getData returns.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.main.ItemBlankVModel;

/**
 * Binding of item_blank.xml, a spacer row.
 */
public abstract class ItemBlankBinding extends ViewDataBinding {
    /**
     * Null before the first setData call.
     */
    @Bindable
    protected ItemBlankVModel mData;

    protected ItemBlankBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemBlankVModel data);

    @Nullable
    public ItemBlankVModel getData() {
        return mData;
    }
}
