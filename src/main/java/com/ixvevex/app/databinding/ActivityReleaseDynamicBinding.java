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
import com.ixvevex.app.viewmodel.knowledge.ActivityReleaseDynamicVModel;

/**
 * Binding of activity_release_dynamic.xml: the title bar, the text input, the grid of picked pictures or video, and the release button.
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

    @NonNull
    public static ActivityReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityReleaseDynamicBinding>inflateInternal(inflater, R.layout.activity_release_dynamic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReleaseDynamicBinding bind(@NonNull View view) {
        return (ActivityReleaseDynamicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_release_dynamic);
    }
}
