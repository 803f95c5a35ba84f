/*
 * Keeps the bottom tab's model in mData and returns it from getData. setData is supplied by the
 * concrete binding, which copies the icon and title into the views.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.main.ItemMainTabVModel;

/**
 * Binding of item_main_tab.xml, a bottom tab of the main screen: icon over title.
 */
public abstract class ItemMainTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemMainTabVModel mData;

    protected ItemMainTabBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount sets how many observable slots the base will track.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemMainTabVModel data);

    @Nullable
    public ItemMainTabVModel getData() {
        return mData;
    }
}
