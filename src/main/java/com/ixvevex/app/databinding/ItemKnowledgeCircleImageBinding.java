package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleImageVModel;

/**
 * Binding of item_knowledge_circle_image.xml: one picture of a post grid, sized by the model's dimension resources.
 */
public abstract class ItemKnowledgeCircleImageBinding extends ViewDataBinding {
    @Bindable
    protected ItemKnowledgeCircleImageVModel mData;

    protected ItemKnowledgeCircleImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemKnowledgeCircleImageVModel data);

    @NonNull
    public static ItemKnowledgeCircleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemKnowledgeCircleImageBinding>inflateInternal(inflater, R.layout.item_knowledge_circle_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemKnowledgeCircleImageBinding bind(@NonNull View view) {
        return (ItemKnowledgeCircleImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_knowledge_circle_image);
    }
}
