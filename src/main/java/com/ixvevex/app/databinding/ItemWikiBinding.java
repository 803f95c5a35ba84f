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
import com.ixvevex.app.viewmodel.home.ItemWikiVModel;

/**
 * Binding of item_wiki.xml, a wiki list row: cover, title and tags.
 */
public abstract class ItemWikiBinding extends ViewDataBinding {
    @Bindable
    protected ItemWikiVModel mData;

    protected ItemWikiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemWikiVModel data);

    @Nullable
    public ItemWikiVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemWikiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemWikiBinding>inflateInternal(inflater, R.layout.item_wiki, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWikiBinding bind(@NonNull View view) {
        return (ItemWikiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_wiki);
    }
}
