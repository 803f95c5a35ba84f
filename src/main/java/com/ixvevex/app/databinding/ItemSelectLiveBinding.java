/*
 * Declares the fields of the selectable-live row binding: the root layout, the cover image and two
 * text views as final fields, plus the bindable model that the subclass assigns.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_select_live.xml: one live I can start.
 */
public abstract class ItemSelectLiveBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.ImageView ivCover;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvStatus;

    @Bindable
    protected com.ixvevex.app.view.mine.ItemSelectLiveVModel mData;

    /**
     * These fields keep the views the subclass found in the inflated layout.
     */
    protected ItemSelectLiveBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.ImageView ivCover, android.widget.TextView tvTitle, android.widget.TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
    }

    /**
     * A null model leaves the views as they were last bound.
     */
    public abstract void setData(@Nullable com.ixvevex.app.view.mine.ItemSelectLiveVModel data);
}
