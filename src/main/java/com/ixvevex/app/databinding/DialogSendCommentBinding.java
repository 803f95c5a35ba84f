package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.dialog.DialogSendCommentVModel;

/**
 * Binding of dialog_send_comment.xml, the comment input: a text field and a send button at the bottom of the dimmed
 * screen.
 */
public abstract class DialogSendCommentBinding extends ViewDataBinding {
    @NonNull
    public final EditText etCommentContent;

    @Bindable
    protected DialogSendCommentVModel mData;

    protected DialogSendCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etCommentContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCommentContent = etCommentContent;
    }

    public abstract void setData(@Nullable DialogSendCommentVModel data);

    @Nullable
    public DialogSendCommentVModel getData() {
        return mData;
    }
}
