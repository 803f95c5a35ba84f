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
import com.ixvevex.app.viewmodel.knowledge.ItemReleaseDynamicVModel;

/**
 * Binding of item_release_dynamic.xml: one picked picture or video (with a play badge) and its delete button.
 */
public abstract class ItemReleaseDynamicBinding extends ViewDataBinding {
    @Bindable
    protected ItemReleaseDynamicVModel mData;

    protected ItemReleaseDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemReleaseDynamicVModel data);

    @NonNull
    public static ItemReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemReleaseDynamicBinding>inflateInternal(inflater, R.layout.item_release_dynamic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReleaseDynamicBinding bind(@NonNull View view) {
        return (ItemReleaseDynamicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_release_dynamic);
    }
}
