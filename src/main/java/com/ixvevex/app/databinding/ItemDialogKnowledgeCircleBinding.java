package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemDialogKnowledgeCircleVModel;

/**
 * Binding of item_dialog_knowledge_circle.xml (the app's DataBinderMapperImpl creates the Impl): one circle of the my-circles dialog: its avatar and name.
 */
public abstract class ItemDialogKnowledgeCircleBinding extends ViewDataBinding {
    @Bindable
    protected ItemDialogKnowledgeCircleVModel mData;

    protected ItemDialogKnowledgeCircleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemDialogKnowledgeCircleVModel data);
}
