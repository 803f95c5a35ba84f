package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ActivityKnowledgeCircleVModel;

/**
 * Binding of activity_knowledge_circle.xml (the app's DataBinderMapperImpl creates the Impl): the circle header (background, avatar, name, description, experts) in a collapsing app bar, the post list with its state layout, and the title bar (back, release) whose colors the model fades.
 */
public abstract class ActivityKnowledgeCircleBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;

    @NonNull
    public final android.widget.LinearLayout clyHeader;

    @NonNull
    public final android.widget.FrameLayout flyState;

    @NonNull
    public final android.widget.FrameLayout includeContent;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivRelease;

    @NonNull
    public final android.widget.TextView tvRelease;

    @NonNull
    public final android.view.View viewHeader;

    @Bindable
    protected ActivityKnowledgeCircleVModel mData;

    protected ActivityKnowledgeCircleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, android.widget.LinearLayout clyHeader, android.widget.FrameLayout flyState, android.widget.FrameLayout includeContent, android.widget.ImageView ivBack, android.widget.ImageView ivRelease, android.widget.TextView tvRelease, android.view.View viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.clyHeader = clyHeader;
        this.flyState = flyState;
        this.includeContent = includeContent;
        this.ivBack = ivBack;
        this.ivRelease = ivRelease;
        this.tvRelease = tvRelease;
        this.viewHeader = viewHeader;
    }

    public abstract void setData(@Nullable ActivityKnowledgeCircleVModel data);
}
