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
import com.ixvevex.app.viewmodel.knowledge.ItemCommentMoreVModel;

/**
 * Binding of item_comment_more.xml: the "more replies" link under a comment group.
 */
public abstract class ItemCommentMoreBinding extends ViewDataBinding {
    @Bindable
    protected ItemCommentMoreVModel mData;

    protected ItemCommentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCommentMoreVModel data);

    @NonNull
    public static ItemCommentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCommentMoreBinding>inflateInternal(inflater, R.layout.item_comment_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCommentMoreBinding bind(@NonNull View view) {
        return (ItemCommentMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment_more);
    }
}
