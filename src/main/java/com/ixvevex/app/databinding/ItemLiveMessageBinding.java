/*
 * Holds the live room chat line's model in mData and returns it from getData. The concrete binding
 * implements setData to store the model and refresh the text.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.live.ItemLiveMessageVModel;

/**
 * Binding of item_live_message.xml: one line of the live room's chat page.
 */
public abstract class ItemLiveMessageBinding extends ViewDataBinding {
    @Bindable
    protected ItemLiveMessageVModel mData;

    protected ItemLiveMessageBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is how many observable slots the base tracks.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemLiveMessageVModel data);

    @Nullable
    public ItemLiveMessageVModel getData() {
        return mData;
    }
}
