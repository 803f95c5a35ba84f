/*
 * Declares the typed binding for one ID-card photo tile. It exposes the root frame, the hint text
 * and the photo image as public fields, and holds the ItemIdCardVModel that the subclass binds.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_id_card.xml: the photo of one side of the ID card.
 */
public abstract class ItemIdCardBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flRoot;
    public final android.widget.TextView tvHint;
    public final android.widget.ImageView ivPhoto;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemIdCardVModel mData;

    /**
     * The subclass passes the views it mapped at indices 0 to 2, in this order.
     */
    protected ItemIdCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout flRoot, android.widget.TextView tvHint, android.widget.ImageView ivPhoto) {
        super(bindingComponent, root, localFieldCount);
        this.flRoot = flRoot;
        this.tvHint = tvHint;
        this.ivPhoto = ivPhoto;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemIdCardVModel data);
}
