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
import com.ixvevex.app.viewmodel.knowledge.ItemDialogKnowledgeCircleVModel;

/**
 * Binding of item_dialog_knowledge_circle.xml: one circle of the my-circles dialog: its avatar and name.
 */
public abstract class ItemDialogKnowledgeCircleBinding extends ViewDataBinding {
    @Bindable
    protected ItemDialogKnowledgeCircleVModel mData;

    protected ItemDialogKnowledgeCircleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemDialogKnowledgeCircleVModel data);

    @NonNull
    public static ItemDialogKnowledgeCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemDialogKnowledgeCircleBinding>inflateInternal(inflater, R.layout.item_dialog_knowledge_circle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDialogKnowledgeCircleBinding bind(@NonNull View view) {
        return (ItemDialogKnowledgeCircleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_knowledge_circle);
    }
}
