package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleInfoVModel;

/**
 * Binding of item_knowledge_circle_info.xml (the app's DataBinderMapperImpl creates the Impl): one expert of a circle: avatar and name.
 */
public abstract class ItemKnowledgeCircleInfoBinding extends ViewDataBinding {
    @Bindable
    protected ItemKnowledgeCircleInfoVModel mData;

    protected ItemKnowledgeCircleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemKnowledgeCircleInfoVModel data);
}
