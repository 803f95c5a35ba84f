/*
 * Declares the views of one collected entry, which are its root, cover image, video and play icons
 * and title, plus the model that ItemMyCollectionBindingImpl binds into them.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_my_collection.xml: one collected entry: cover (or video frame) and title.
 */
public abstract class ItemMyCollectionBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.ImageView ivCover;
    public final android.widget.ImageView ivVideo;
    public final android.widget.ImageView ivPlay;
    public final android.widget.TextView tvTitle;

    /**
     * ItemMyCollectionBindingImpl reads this field both when binding and when the root is clicked,
     * so a click acts on the current model.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMyCollectionVModel mData;

    protected ItemMyCollectionBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.ImageView ivCover, android.widget.ImageView ivVideo, android.widget.ImageView ivPlay, android.widget.TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.ivCover = ivCover;
        this.ivVideo = ivVideo;
        this.ivPlay = ivPlay;
        this.tvTitle = tvTitle;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMyCollectionVModel data);
}
