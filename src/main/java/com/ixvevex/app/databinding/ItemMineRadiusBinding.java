/*
 * Declares the views of a rounded mine row and the model they show, for ItemMineRadiusBindingImpl
 * to fill in. The root layout takes the click, margins and background; the title takes the text,
 * gravity, size, style and colour; the arrow takes its visibility.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_mine_radius.xml: a mine row whose look the model can change.
 */
public abstract class ItemMineRadiusBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView ivArrow;

    /**
     * The subclass reads this field both in executeBindings and in click callbacks, so the
     * callbacks act on whichever model is current.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel mData;

    protected ItemMineRadiusBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.TextView tvTitle, android.widget.ImageView ivArrow) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.tvTitle = tvTitle;
        this.ivArrow = ivArrow;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel data);
}
