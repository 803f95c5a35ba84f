package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.PagePreviewPictureVModel;

/**
 * Binding of page_preview_picture.xml: one picture, zoomable: a PhotoView, or the subsampling view for long pictures; a tap closes the preview.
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

    @NonNull
    public static PagePreviewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PagePreviewPictureBinding>inflateInternal(inflater, R.layout.page_preview_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PagePreviewPictureBinding bind(@NonNull View view) {
        return (PagePreviewPictureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_preview_picture);
    }
}
