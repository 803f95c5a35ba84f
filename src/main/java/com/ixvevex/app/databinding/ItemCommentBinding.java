package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemCommentVModel;

/**
 * Binding of item_comment.xml (the app's DataBinderMapperImpl creates the Impl): one comment or reply: avatar, name, text, time, the reply indent and the group divider.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
    @Bindable
    protected ItemCommentVModel mData;

    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCommentVModel data);
}
