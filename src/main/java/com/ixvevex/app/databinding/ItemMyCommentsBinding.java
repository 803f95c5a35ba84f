/*
 * Declares the views of one of my comments, which are its root, name, content, time, delete and
 * reply, and the model that ItemMyCommentsBindingImpl binds into them.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_my_comments.xml: one of my comments with reply and delete.
 */
public abstract class ItemMyCommentsBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvDelete;
    public final android.widget.TextView tvReply;

    /**
     * ItemMyCommentsBindingImpl reads this both to fill the texts and to route the three clicks,
     * so it must be set before clicks can act.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMyCommentsVModel mData;

    protected ItemMyCommentsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.TextView tvName, android.widget.TextView tvContent, android.widget.TextView tvTime, android.widget.TextView tvDelete, android.widget.TextView tvReply) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvDelete = tvDelete;
        this.tvReply = tvReply;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMyCommentsVModel data);
}
