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
import com.ixvevex.app.viewmodel.home.ItemInterestedCategoryVModel;

/**
 * Binding of item_interested_category.xml, a course category to pick: cover, name and a check mark while selected.
 */
public abstract class ItemInterestedCategoryBinding extends ViewDataBinding {
    @Bindable
    protected ItemInterestedCategoryVModel mData;

    protected ItemInterestedCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemInterestedCategoryVModel data);

    @Nullable
    public ItemInterestedCategoryVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemInterestedCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemInterestedCategoryBinding>inflateInternal(inflater, R.layout.item_interested_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInterestedCategoryBinding bind(@NonNull View view) {
        return (ItemInterestedCategoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_interested_category);
    }
}
