package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ActivityKnowledgeCircleInfoVModel;

/**
 * Binding of activity_knowledge_circle_info.xml (the app's DataBinderMapperImpl creates the Impl): the circle's background, avatar, name, description and post and like counts over its expert list.
 */
public abstract class ActivityKnowledgeCircleInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flyHeader;

    @NonNull
    public final android.widget.FrameLayout includeContent;

    @Bindable
    protected ActivityKnowledgeCircleInfoVModel mData;

    protected ActivityKnowledgeCircleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flyHeader, android.widget.FrameLayout includeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyHeader = flyHeader;
        this.includeContent = includeContent;
    }

    public abstract void setData(@Nullable ActivityKnowledgeCircleInfoVModel data);
}
