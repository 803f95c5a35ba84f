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
import com.ixvevex.app.viewmodel.home.WindowWikiClassifyVModel;

/**
 * Binding of window_wiki_classify.xml, the wiki classify popup: the type list over a dimmed area that closes it.
 */
public abstract class WindowWikiClassifyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected WindowWikiClassifyVModel mData;

    protected WindowWikiClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable WindowWikiClassifyVModel data);

    @Nullable
    public WindowWikiClassifyVModel getData() {
        return mData;
    }

    @NonNull
    public static WindowWikiClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WindowWikiClassifyBinding>inflateInternal(inflater, R.layout.window_wiki_classify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WindowWikiClassifyBinding bind(@NonNull View view) {
        return (WindowWikiClassifyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.window_wiki_classify);
    }
}
