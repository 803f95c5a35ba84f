/*
 * Declares the binding for a message bubble the user sent. It exposes the text and avatar views as
 * public final fields and holds the ItemConsultMeVModel the generated subclass binds.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_consult_me.xml: a message I sent.
 */
public abstract class ItemConsultMeBinding extends ViewDataBinding {
    public final android.widget.TextView tvContent;
    public final android.widget.ImageView ivAvatar;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemConsultMeVModel mData;

    /**
     * The parameter order is text, then avatar.
     */
    protected ItemConsultMeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvContent, android.widget.ImageView ivAvatar) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.ivAvatar = ivAvatar;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemConsultMeVModel data);
}
