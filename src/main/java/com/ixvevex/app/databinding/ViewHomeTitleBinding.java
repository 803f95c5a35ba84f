/*
 * Declares the binding type for the home header. It exposes three views found by id, an icon and
 * two FrameLayout containers, plus the model slot mData. The subclass passes these views in from
 * indices 7 to 9 of its bindings array and implements setData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.HomeTitleVModel;

/**
 * Binding of view_home_title.xml, the home header: search bar, weather row and banner with its indicator.
 */
public abstract class ViewHomeTitleBinding extends ViewDataBinding {
    /**
     * The three public views carry no binding expressions and are exposed as-is to code outside
     * the binding.
     */
    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.FrameLayout flyBanner;

    @NonNull
    public final android.widget.FrameLayout flyIndicator;

    /**
     * Holds the current model; while it is null, binds and clicks do nothing.
     */
    @Bindable
    protected HomeTitleVModel mData;

    /**
     * The subclass passes 5 for the local field count: the model plus four of its observable
     * fields.
     */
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
}
