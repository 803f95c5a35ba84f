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
import com.ixvevex.app.viewmodel.home.ItemHomeNewVModel;

/**
 * Binding of item_home_new.xml, a news row: title, type, date and image.
 */
public abstract class ItemHomeNewBinding extends ViewDataBinding {
    @Bindable
    protected ItemHomeNewVModel mData;

    protected ItemHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeNewVModel data);

    @Nullable
    public ItemHomeNewVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemHomeNewBinding>inflateInternal(inflater, R.layout.item_home_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNewBinding bind(@NonNull View view) {
        return (ItemHomeNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_new);
    }
}
