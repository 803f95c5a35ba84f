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
import com.ixvevex.app.viewmodel.home.ItemHomeCategoryVModel;

/**
 * Binding of item_home_category.xml, a course category chip: cover and name.
 */
public abstract class ItemHomeCategoryBinding extends ViewDataBinding {
    @Bindable
    protected ItemHomeCategoryVModel mData;

    protected ItemHomeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeCategoryVModel data);

    @Nullable
    public ItemHomeCategoryVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemHomeCategoryBinding>inflateInternal(inflater, R.layout.item_home_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCategoryBinding bind(@NonNull View view) {
        return (ItemHomeCategoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_category);
    }
}
