package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemCommentMoreVModel;

/**
 * Binding of item_comment_more.xml (the app's DataBinderMapperImpl creates the Impl): the "more replies" link under a comment group.
 */
public abstract class ItemCommentMoreBinding extends ViewDataBinding {
    @Bindable
    protected ItemCommentMoreVModel mData;

    protected ItemCommentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCommentMoreVModel data);
}
