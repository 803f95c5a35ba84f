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
import com.ixvevex.app.viewmodel.home.ItemHomeWikiVModel;

/**
 * Binding of item_home_wiki.xml, a wiki row: cover, title and tags.
 */
public abstract class ItemHomeWikiBinding extends ViewDataBinding {
    @Bindable
    protected ItemHomeWikiVModel mData;

    protected ItemHomeWikiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeWikiVModel data);

    @Nullable
    public ItemHomeWikiVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemHomeWikiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemHomeWikiBinding>inflateInternal(inflater, R.layout.item_home_wiki, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeWikiBinding bind(@NonNull View view) {
        return (ItemHomeWikiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_wiki);
    }
}
