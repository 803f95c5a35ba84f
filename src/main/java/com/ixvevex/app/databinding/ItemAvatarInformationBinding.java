/*
 * Abstract binding for the profile avatar row. It exposes the row's LinearLayout llyRoot, which
 * the subclass makes clickable, and the ImageView ivAvatar that shows the picture. It holds the
 * bound ItemAvatarInformationVModel in mData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_avatar_information.xml: the avatar row of the profile.
 */
public abstract class ItemAvatarInformationBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.ImageView ivAvatar;

    /**
     * Null until the subclass's setData stores a model.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemAvatarInformationVModel mData;

    protected ItemAvatarInformationBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.ImageView ivAvatar) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.ivAvatar = ivAvatar;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemAvatarInformationVModel data);
}
