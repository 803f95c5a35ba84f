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
import com.ixvevex.app.viewmodel.home.PageHomeVModel;

/**
 * Binding of page_home.xml, the home page: the pull-to-refresh feed, the find-expert button and a loading spinner.
 */
public abstract class PageHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeContent;

    @Bindable
    protected PageHomeVModel mData;

    protected PageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeContent = includeContent;
    }

    public abstract void setData(@Nullable PageHomeVModel data);

    @Nullable
    public PageHomeVModel getData() {
        return mData;
    }

    @NonNull
    public static PageHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PageHomeBinding>inflateInternal(inflater, R.layout.page_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PageHomeBinding bind(@NonNull View view) {
        return (PageHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_home);
    }
}
