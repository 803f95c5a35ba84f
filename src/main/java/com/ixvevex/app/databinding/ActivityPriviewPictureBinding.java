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
import com.ixvevex.app.viewmodel.knowledge.ActivityPreviewPictureVModel;

/**
 * Binding of activity_priview_picture.xml: the picture pager and the "n/m" index below the status bar.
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

    @NonNull
    public static ActivityPriviewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPriviewPictureBinding>inflateInternal(inflater, R.layout.activity_priview_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPriviewPictureBinding bind(@NonNull View view) {
        return (ActivityPriviewPictureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_priview_picture);
    }
}
