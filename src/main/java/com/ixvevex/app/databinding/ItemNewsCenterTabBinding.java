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
import com.ixvevex.app.viewmodel.home.ItemNewsCenterTabVModel;

/**
 * Binding of item_news_center_tab.xml, a news type tab: title with its size and typeface.
 */
public abstract class ItemNewsCenterTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemNewsCenterTabVModel mData;

    protected ItemNewsCenterTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemNewsCenterTabVModel data);

    @Nullable
    public ItemNewsCenterTabVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemNewsCenterTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemNewsCenterTabBinding>inflateInternal(inflater, R.layout.item_news_center_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsCenterTabBinding bind(@NonNull View view) {
        return (ItemNewsCenterTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_news_center_tab);
    }
}
