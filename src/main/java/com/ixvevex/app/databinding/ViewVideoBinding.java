/*
 * Abstract binding for the video player layout: exposes the player view found by id and holds the
 * VideoVModel that subclasses set through setData and getData returns.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.main.VideoVModel;

/**
 * Binding of view_video.xml, a video player with its controls.
 */
public abstract class ViewVideoBinding extends ViewDataBinding {
    @NonNull
    public final com.tencent.rtmp.ui.TXCloudVideoView videoView;

    @Bindable
    protected VideoVModel mData;

    /**
     * localFieldCount is the number of observable slots the subclass may register; the player view
     * is passed in already found.
     */
    protected ViewVideoBinding(Object bindingComponent, View root, int localFieldCount, com.tencent.rtmp.ui.TXCloudVideoView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
    }

    public abstract void setData(@Nullable VideoVModel data);

    @Nullable
    public VideoVModel getData() {
        return mData;
    }
}
