/*
 * Declares the avatar dialog's four views and the bound EditAvatarDialogVModel for the Impl
 * subclass; the constructor only stores the views it is given, and setData is abstract so the
 * subclass can register the model and schedule the rebind.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_edit_avatar.xml: take a photo or pick one from the album.
 */
public abstract class DialogEditAvatarBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.TextView tvTakePhoto;
    public final android.widget.TextView tvPhotoAlbum;
    public final android.widget.TextView tvCancel;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.dialog.EditAvatarDialogVModel mData;

    protected DialogEditAvatarBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.TextView tvTakePhoto, android.widget.TextView tvPhotoAlbum, android.widget.TextView tvCancel) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.tvTakePhoto = tvTakePhoto;
        this.tvPhotoAlbum = tvPhotoAlbum;
        this.tvCancel = tvCancel;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.dialog.EditAvatarDialogVModel data);
}
