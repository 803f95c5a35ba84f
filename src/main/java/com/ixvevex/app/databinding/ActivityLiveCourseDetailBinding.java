/*
 * Base type for the live course detail binding. It holds the three frame containers found by id
 * (player, tab strip and page area) and the current model, while the subclass does the binding.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.live.ActivityLiveCourseDetailVModel;

/**
 * Binding of activity_live_course_detail.xml: player area, course title, time and viewers, tabs and pages.
 */
public abstract class ActivityLiveCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flyPlayer;

    @NonNull
    public final android.widget.FrameLayout flyTab;

    @NonNull
    public final android.widget.FrameLayout flyViewpager;

    /**
     * Written only by the subclass's setData; getData returns it as is, null before any model is
     * set.
     */
    @Bindable
    protected ActivityLiveCourseDetailVModel mData;

    /**
     * The subclass takes the three containers out of its view array and passes them here.
     */
    protected ActivityLiveCourseDetailBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout flyPlayer, android.widget.FrameLayout flyTab, android.widget.FrameLayout flyViewpager) {
        super(bindingComponent, root, localFieldCount);
        this.flyPlayer = flyPlayer;
        this.flyTab = flyTab;
        this.flyViewpager = flyViewpager;
    }

    public abstract void setData(@Nullable ActivityLiveCourseDetailVModel data);

    @Nullable
    public ActivityLiveCourseDetailVModel getData() {
        return mData;
    }
}
