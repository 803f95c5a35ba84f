/*
 * Declares the bindable model field and its getter for the news tab layout;
 * ItemNewsCenterTabBindingImpl supplies setData and the view updates. getData returns whatever
 * setData last stored, or null before any call.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemNewsCenterTabVModel;

/**
 * Binding of item_news_center_tab.xml, a news type tab: title with its size and typeface.
 */
public abstract class ItemNewsCenterTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemNewsCenterTabVModel mData;

    /**
     * The Impl passes 3 here: one slot for the model and two for its text size and typeface.
     */
    protected ItemNewsCenterTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemNewsCenterTabVModel data);

    @Nullable
    public ItemNewsCenterTabVModel getData() {
        return mData;
    }
}
