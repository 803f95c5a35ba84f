/*
 * Exposes the mine page header's avatar, name, edit icon and message entry as public view fields,
 * and keeps the bound ItemMineHeader in mData. The concrete binding provides setData to store the
 * header model and bind it.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_mine_header.xml: avatar, name and the message entry on top of the mine page.
 */
public abstract class ItemMineHeaderBinding extends ViewDataBinding {
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvName;
    public final android.widget.ImageView ivEdit;
    public final android.widget.TextView tvMessage;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemMineHeader mData;

    /**
     * The four views are supplied by the subclass after mapping, in the order avatar, name, edit,
     * message.
     */
    protected ItemMineHeaderBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.ImageView ivEdit, android.widget.TextView tvMessage) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivEdit = ivEdit;
        this.tvMessage = tvMessage;
    }

    /**
     * Abstract, so the subclass decides how the header views are filled from the model.
     */
    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMineHeader data);
}
