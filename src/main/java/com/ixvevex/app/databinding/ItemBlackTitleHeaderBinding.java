/*
 * Abstract binding for a header row. It exposes the FrameLayout flRoot, the back ImageView ivBack
 * and the title TextView tvTitle, and keeps the bound ItemBlackTitleHeader model in mData. The
 * subclass writes the title from the model and wires clicks on both flRoot and ivBack.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_black_title_header.xml: a page header with a back button and a title.
 */
public abstract class ItemBlackTitleHeaderBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flRoot;
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvTitle;

    /**
     * Null until setData runs; the subclass reads it on each bind and each click.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader mData;

    protected ItemBlackTitleHeaderBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout flRoot, android.widget.ImageView ivBack, android.widget.TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.flRoot = flRoot;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader data);
}
