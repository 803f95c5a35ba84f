package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleImageVModel;

/**
 * Binding of item_knowledge_circle_image.xml (the app's DataBinderMapperImpl creates the Impl): one picture of a post grid, sized by the model's dimension resources.
 */
public abstract class ItemKnowledgeCircleImageBinding extends ViewDataBinding {
    @Bindable
    protected ItemKnowledgeCircleImageVModel mData;

    protected ItemKnowledgeCircleImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemKnowledgeCircleImageVModel data);
}
