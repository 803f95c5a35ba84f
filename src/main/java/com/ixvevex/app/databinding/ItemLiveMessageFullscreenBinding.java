/*
 * Holds the model of a chat line shown over the full-screen live video in mData and returns it
 * from getData. Subclasses provide setData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.live.ItemLiveMessageFullscreenVModel;

/**
 * Binding of item_live_message_fullscreen.xml: one chat line over the full-screen live video.
 */
public abstract class ItemLiveMessageFullscreenBinding extends ViewDataBinding {
    @Bindable
    protected ItemLiveMessageFullscreenVModel mData;

    /**
     * Passes through how many observable slots the concrete binding tracks.
     */
    protected ItemLiveMessageFullscreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemLiveMessageFullscreenVModel data);

    @Nullable
    public ItemLiveMessageFullscreenVModel getData() {
        return mData;
    }
}
