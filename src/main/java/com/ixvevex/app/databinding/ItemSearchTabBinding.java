/*
 * Holds the bindable ItemSearchTabVModel for one search tab and returns it through getData;
 * ItemSearchTabBindingImpl implements setData and writes the title, selected state, typeface and
 * size into the tab's TextView.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemSearchTabVModel;

/**
 * Binding of item_search_tab.xml, a search result tab: title with its size and typeface.
 */
public abstract class ItemSearchTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemSearchTabVModel mData;

    /**
     * The Impl passes four observer slots: the model and three of its fields.
     */
    protected ItemSearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemSearchTabVModel data);

    @Nullable
    public ItemSearchTabVModel getData() {
        return mData;
    }
}
