/*
 * Holds the avatar crop screen's cancel and confirm text views, its CropView and the
 * EditAvatarVModel. The Impl wires the two text views to the model's actions and binds nothing to
 * the CropView.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_cut_images.xml: the avatar crop screen.
 */
public abstract class ActivityCutImagesBinding extends ViewDataBinding {
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvDetermine;
    public final ui.cropview.CropView cropView;

    /**
     * Null until setData; click handling reads it when a tap arrives.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.EditAvatarVModel mData;

    protected ActivityCutImagesBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvDetermine, ui.cropview.CropView cropView) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDetermine = tvDetermine;
        this.cropView = cropView;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.EditAvatarVModel data);
}
