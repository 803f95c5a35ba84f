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
import com.ixvevex.app.viewmodel.knowledge.ItemCommentEmptyVModel;

/**
 * Binding of item_comment_empty.xml: the no-comments-yet row; nothing is bound.
 */
public abstract class ItemCommentEmptyBinding extends ViewDataBinding {
    @Bindable
    protected ItemCommentEmptyVModel mData;

    protected ItemCommentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCommentEmptyVModel data);

    @NonNull
    public static ItemCommentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCommentEmptyBinding>inflateInternal(inflater, R.layout.item_comment_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCommentEmptyBinding bind(@NonNull View view) {
        return (ItemCommentEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment_empty);
    }
}
