/*
 * Gives callers direct access to the message row's title and content TextViews and stores the
 * bound ItemMessageVModel in mData. setData is left to the concrete binding.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_message.xml: one message.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMessageVModel mData;

    /**
     * The two TextViews are handed in by the subclass after it maps the layout's views.
     */
    protected ItemMessageBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMessageVModel data);
}
