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
import com.ixvevex.app.viewmodel.home.HomeTitleVModel;

/**
 * Binding of view_home_title.xml, the home header: search bar, weather row and banner with its indicator.
 */
public abstract class ViewHomeTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.FrameLayout flyBanner;

    @NonNull
    public final android.widget.FrameLayout flyIndicator;

    @Bindable
    protected HomeTitleVModel mData;

    protected ViewHomeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.FrameLayout flyBanner, android.widget.FrameLayout flyIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.flyBanner = flyBanner;
        this.flyIndicator = flyIndicator;
    }

    public abstract void setData(@Nullable HomeTitleVModel data);

    @Nullable
    public HomeTitleVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewHomeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewHomeTitleBinding>inflateInternal(inflater, R.layout.view_home_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHomeTitleBinding bind(@NonNull View view) {
        return (ViewHomeTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_home_title);
    }
}
