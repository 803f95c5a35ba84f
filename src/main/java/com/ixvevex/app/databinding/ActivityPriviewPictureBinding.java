package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ActivityPreviewPictureVModel;

/**
 * Binding of activity_priview_picture.xml (the app's DataBinderMapperImpl creates the Impl): the picture pager and the "n/m" index below the status bar.
 */
public abstract class ActivityPriviewPictureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeViewpager;

    @Bindable
    protected ActivityPreviewPictureVModel mData;

    protected ActivityPriviewPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeViewpager = includeViewpager;
    }

    public abstract void setData(@Nullable ActivityPreviewPictureVModel data);
}
