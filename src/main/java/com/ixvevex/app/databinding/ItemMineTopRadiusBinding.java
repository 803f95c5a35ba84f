/*
 * Declares the two views of the first row in a rounded mine group, the root frame and its title,
 * together with the model that ItemMineTopRadiusBindingImpl binds into them.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_mine_top_radius.xml: the first row of a mine group.
 */
public abstract class ItemMineTopRadiusBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flRoot;
    public final android.widget.TextView tvTitle;

    /**
     * ItemMineTopRadiusBindingImpl reads this field when it binds and when the frame is clicked.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMineTopRadiusVModel mData;

    protected ItemMineTopRadiusBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout flRoot, android.widget.TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.flRoot = flRoot;
        this.tvTitle = tvTitle;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMineTopRadiusVModel data);
}
