/*
 * Declares the binding for a message bubble from the other side. It exposes the avatar and text
 * views as public final fields and holds the ItemConsultUserVModel the generated subclass binds.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_consult_user.xml: a message the other side sent.
 */
public abstract class ItemConsultUserBinding extends ViewDataBinding {
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvContent;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemConsultUserVModel mData;

    /**
     * Stores the views in the order the subclass passes them: avatar first, then text.
     */
    protected ItemConsultUserBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemConsultUserVModel data);
}
