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
import com.ixvevex.app.viewmodel.home.HomeWikiVModel;

/**
 * Binding of view_home_wiki.xml, the home list of wiki articles with its more action.
 */
public abstract class ViewHomeWikiBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected HomeWikiVModel mData;

    protected ViewHomeWikiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable HomeWikiVModel data);

    @Nullable
    public HomeWikiVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewHomeWikiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewHomeWikiBinding>inflateInternal(inflater, R.layout.view_home_wiki, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHomeWikiBinding bind(@NonNull View view) {
        return (ViewHomeWikiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_home_wiki);
    }
}
