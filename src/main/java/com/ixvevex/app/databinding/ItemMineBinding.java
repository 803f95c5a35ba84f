/*
 * Exposes the four views of a mine row as public fields: the root LinearLayout, the title, the
 * right-side text and the arrow. It stores the bound ItemMineVModel in mData, and the concrete
 * binding implements setData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_mine.xml: a plain mine row with an optional right text.
 */
public abstract class ItemMineBinding extends ViewDataBinding {
    /**
     * The root row; it takes the click listener and the side margins.
     */
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvRightText;
    /**
     * Shown or hidden according to the model's show flag.
     */
    public final android.widget.ImageView ivArrow;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMineVModel mData;

    protected ItemMineBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.TextView tvTitle, android.widget.TextView tvRightText, android.widget.ImageView ivArrow) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.tvTitle = tvTitle;
        this.tvRightText = tvRightText;
        this.ivArrow = ivArrow;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMineVModel data);
}
