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
import com.ixvevex.app.viewmodel.knowledge.ItemPostDetailVideoVModel;

/**
 * Binding of item_post_datail_video.xml: a video post: the player container, its text, circle topic, like and share.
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

    @NonNull
    public static ItemPostDatailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemPostDatailVideoBinding>inflateInternal(inflater, R.layout.item_post_datail_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPostDatailVideoBinding bind(@NonNull View view) {
        return (ItemPostDatailVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_post_datail_video);
    }
}
