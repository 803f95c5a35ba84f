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
import com.ixvevex.app.viewmodel.home.HomeNewsVModel;

/**
 * Binding of view_home_news.xml, the home list of news with its more action.
 */
public abstract class ViewHomeNewsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected HomeNewsVModel mData;

    protected ViewHomeNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable HomeNewsVModel data);

    @Nullable
    public HomeNewsVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewHomeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewHomeNewsBinding>inflateInternal(inflater, R.layout.view_home_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHomeNewsBinding bind(@NonNull View view) {
        return (ViewHomeNewsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_home_news);
    }
}
