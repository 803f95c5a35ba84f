package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemPostDetailVideoVModel;

/**
 * Binding of item_post_datail_video.xml (the app's DataBinderMapperImpl creates the Impl): a video post: the player container, its text, circle topic, like and share.
 */
public abstract class ItemPostDatailVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flyPlayer;

    @Bindable
    protected ItemPostDetailVideoVModel mData;

    protected ItemPostDatailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flyPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyPlayer = flyPlayer;
    }

    public abstract void setData(@Nullable ItemPostDetailVideoVModel data);
}
