package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ActivityReleaseDynamicVModel;

/**
 * Binding of activity_release_dynamic.xml (the app's DataBinderMapperImpl creates the Impl): the title bar, the text input, the grid of picked pictures or video, and the release button.
 */
public abstract class ActivityReleaseDynamicBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.FrameLayout flyHeader;

    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected ActivityReleaseDynamicVModel mData;

    protected ActivityReleaseDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, android.widget.FrameLayout flyHeader, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.flyHeader = flyHeader;
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable ActivityReleaseDynamicVModel data);
}
