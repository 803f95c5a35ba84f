/*
 * Declares the binding for one consult conversation row. It exposes the root layout, avatar, name
 * and time views as public final fields so callers can reach them without lookups, and holds the
 * ItemConsultVModel that the generated subclass reads when it binds.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_consult.xml: one consult conversation.
 */
public abstract class ItemConsultBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTime;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemConsultVModel mData;

    /**
     * Stores the four views handed over by the subclass after mapBindings found them.
     */
    protected ItemConsultBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemConsultVModel data);
}
