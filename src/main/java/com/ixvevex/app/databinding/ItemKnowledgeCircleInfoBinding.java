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
import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleInfoVModel;

/**
 * Binding of item_knowledge_circle_info.xml: one expert of a circle: avatar and name.
 */
public abstract class ItemKnowledgeCircleInfoBinding extends ViewDataBinding {
    @Bindable
    protected ItemKnowledgeCircleInfoVModel mData;

    protected ItemKnowledgeCircleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemKnowledgeCircleInfoVModel data);

    @NonNull
    public static ItemKnowledgeCircleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemKnowledgeCircleInfoBinding>inflateInternal(inflater, R.layout.item_knowledge_circle_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemKnowledgeCircleInfoBinding bind(@NonNull View view) {
        return (ItemKnowledgeCircleInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_knowledge_circle_info);
    }
}
