package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_my_course.xml: one course I learned, with the time spent.
 */
public abstract class ItemMyCourseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.ImageView ivCover;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTime;

    /**
     * ItemMyCourseBindingImpl reads this when filling the views and when the row is clicked.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMyCourseVModel mData;

    protected ItemMyCourseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.ImageView ivCover, android.widget.TextView tvTitle, android.widget.TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMyCourseVModel data);
}
