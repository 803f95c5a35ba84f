package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.PagePreviewPictureVModel;

/**
 * Binding of page_preview_picture.xml (the app's DataBinderMapperImpl creates the Impl): one picture, zoomable: a PhotoView, or the subsampling view for long pictures; a tap closes the preview.
 */
public abstract class PagePreviewPictureBinding extends ViewDataBinding {
    @NonNull
    public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView ivLong;

    @NonNull
    public final com.github.chrisbanes.photoview.PhotoView photoView;

    @Bindable
    protected PagePreviewPictureVModel mData;

    protected PagePreviewPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView ivLong, com.github.chrisbanes.photoview.PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLong = ivLong;
        this.photoView = photoView;
    }

    public abstract void setData(@Nullable PagePreviewPictureVModel data);
}
