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
import com.ixvevex.app.viewmodel.knowledge.ItemCommentVModel;

/**
 * Binding of item_comment.xml: one comment or reply: avatar, name, text, time, the reply indent and the group divider.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
    @Bindable
    protected ItemCommentVModel mData;

    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCommentVModel data);

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCommentBinding bind(@NonNull View view) {
        return (ItemCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment);
    }
}
