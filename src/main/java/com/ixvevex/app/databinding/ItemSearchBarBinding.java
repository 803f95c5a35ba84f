/*
 * Holds the bindable ItemSearchBarVModel for the search bar and returns it through getData;
 * ItemSearchBarBindingImpl implements setData and applies the color, margins and voice icon
 * visibility.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.main.ItemSearchBarVModel;

/**
 * Binding of item_search_bar.xml, a search bar that opens search.
 */
public abstract class ItemSearchBarBinding extends ViewDataBinding {
    @Bindable
    protected ItemSearchBarVModel mData;

    /**
     * The Impl asks for five slots: the model plus four of its observables.
     */
    protected ItemSearchBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemSearchBarVModel data);

    @Nullable
    public ItemSearchBarVModel getData() {
        return mData;
    }
}
