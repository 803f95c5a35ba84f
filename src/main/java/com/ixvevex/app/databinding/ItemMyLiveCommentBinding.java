/*
 * Declares the single text view of a comment or join notice on my live stream, and the model that
 * ItemMyLiveCommentBindingImpl binds into it.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_my_live_comment.xml: one comment or join notice of my live.
 */
public abstract class ItemMyLiveCommentBinding extends ViewDataBinding {
    public final android.widget.TextView tvContent;

    /**
     * ItemMyLiveCommentBindingImpl reads this field when it fills the text.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.ItemMyLiveCommentVModel mData;

    protected ItemMyLiveCommentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.ItemMyLiveCommentVModel data);
}
