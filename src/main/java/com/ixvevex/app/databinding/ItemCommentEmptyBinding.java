package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemCommentEmptyVModel;

/**
 * Binding of item_comment_empty.xml (the app's DataBinderMapperImpl creates the Impl): the no-comments-yet row; nothing is bound.
 */
public abstract class ItemCommentEmptyBinding extends ViewDataBinding {
    @Bindable
    protected ItemCommentEmptyVModel mData;

    protected ItemCommentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCommentEmptyVModel data);
}
