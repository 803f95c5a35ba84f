package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleContentVModel;

/**
 * Binding of item_knowledge_circle_content.xml (the app's DataBinderMapperImpl creates the Impl): one post of a feed: author, text, picture grid or single cover (with a video badge), circle topic, like, comment and share.
 */
public abstract class ItemKnowledgeCircleContentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clyRoot;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected ItemKnowledgeCircleContentVModel mData;

    protected ItemKnowledgeCircleContentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clyRoot, android.widget.TextView tvTitle, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clyRoot = clyRoot;
        this.tvTitle = tvTitle;
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable ItemKnowledgeCircleContentVModel data);
}
