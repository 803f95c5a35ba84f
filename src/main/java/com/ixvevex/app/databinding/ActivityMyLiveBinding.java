/*
 * Base type for the anchor's live screen binding. It exposes the close, camera switch, begin and
 * end buttons, the empty-comment and live-ended labels, the video view and the comment container,
 * and holds the current model. The subclass maps these views, sets their visibility from the model
 * and attaches the click handlers.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_my_live.xml: the anchor pushing screen: camera preview, comments and live controls.
 */
public abstract class ActivityMyLiveBinding extends ViewDataBinding {
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView tvInvert;
    public final android.widget.TextView tvCommentEmpty;
    public final android.widget.TextView tvBegin;
    public final android.widget.TextView tvEnd;
    public final android.widget.TextView tvLiveEnd;
    public final com.tencent.rtmp.ui.TXCloudVideoView videoView;
    public final android.widget.FrameLayout flyComment;

    /**
     * Set only through the subclass's setData, and read there at bind and click time.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.ActivityMyLiveVModel mData;

    /**
     * Views arrive in the subclass's array order: indexes 1 to 6 the buttons and labels, 7 the
     * video view, 8 the comment container.
     */
    protected ActivityMyLiveBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvInvert, android.widget.TextView tvCommentEmpty, android.widget.TextView tvBegin, android.widget.TextView tvEnd, android.widget.TextView tvLiveEnd, com.tencent.rtmp.ui.TXCloudVideoView videoView, android.widget.FrameLayout flyComment) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvInvert = tvInvert;
        this.tvCommentEmpty = tvCommentEmpty;
        this.tvBegin = tvBegin;
        this.tvEnd = tvEnd;
        this.tvLiveEnd = tvLiveEnd;
        this.videoView = videoView;
        this.flyComment = flyComment;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.ActivityMyLiveVModel data);
}
