package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemReleaseDynamicVModel;

/**
 * Binding of item_release_dynamic.xml (the app's DataBinderMapperImpl creates the Impl): one picked picture or video (with a play badge) and its delete button.
 */
public abstract class ItemReleaseDynamicBinding extends ViewDataBinding {
    @Bindable
    protected ItemReleaseDynamicVModel mData;

    protected ItemReleaseDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemReleaseDynamicVModel data);
}
