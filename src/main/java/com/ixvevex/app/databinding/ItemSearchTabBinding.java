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
import com.ixvevex.app.viewmodel.home.ItemSearchTabVModel;

/**
 * Binding of item_search_tab.xml, a search result tab: title with its size and typeface.
 */
public abstract class ItemSearchTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemSearchTabVModel mData;

    protected ItemSearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemSearchTabVModel data);

    @Nullable
    public ItemSearchTabVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemSearchTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemSearchTabBinding>inflateInternal(inflater, R.layout.item_search_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchTabBinding bind(@NonNull View view) {
        return (ItemSearchTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_tab);
    }
}
