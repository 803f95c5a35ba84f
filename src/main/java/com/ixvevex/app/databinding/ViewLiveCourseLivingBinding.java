/*
 * Abstract binding for the live course view. It exposes the video view, the chat EditText and the
 * comment container as public fields, which the subclass takes from its mapped view array. It also
 * keeps the bound LiveCourseLivingVModel that getData returns.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.live.LiveCourseLivingVModel;

/**
 * Binding of view_live_course_living.xml: the live player with its controls and the full-screen chat panel.
 */
public abstract class ViewLiveCourseLivingBinding extends ViewDataBinding {
    @NonNull
    public final com.tencent.rtmp.ui.TXCloudVideoView liveView;

    /**
     * Chat field whose text the subclass copies into the model's comment observable, and writes
     * back from it on each rebind.
     */
    @NonNull
    public final android.widget.EditText etInput;

    /**
     * Found by its view id at index 12; the binding stores it but never writes to it.
     */
    @NonNull
    public final android.widget.FrameLayout flyComment;

    @Bindable
    protected LiveCourseLivingVModel mData;

    protected ViewLiveCourseLivingBinding(Object bindingComponent, View root, int localFieldCount, com.tencent.rtmp.ui.TXCloudVideoView liveView, android.widget.EditText etInput, android.widget.FrameLayout flyComment) {
        super(bindingComponent, root, localFieldCount);
        this.liveView = liveView;
        this.etInput = etInput;
        this.flyComment = flyComment;
    }

    public abstract void setData(@Nullable LiveCourseLivingVModel data);

    @Nullable
    public LiveCourseLivingVModel getData() {
        return mData;
    }
}
