/*
 * Sends taps on two views to DialogSendCommentVModel and binds nothing else. The constructor gives
 * the views at indices 0 and 1 the source ids 0 and 1, and _internalCallbackOnClick sends the
 * comment for id 1 and closes for any other id. The EditText at index 2, found through
 * sViewsWithIds, gets no listener here. With no local fields, the binding never has pending work.
 */
package com.ixvevex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.dialog.DialogSendCommentVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds dialog_send_comment.xml: a tap on the dimmed area closes the input, the send button sends. Nothing else
 * depends on the model.
 */
public class DialogSendCommentBindingImpl extends DialogSendCommentBinding implements callback.ClickHandler.Listener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_comment_content, 2);
    }

    public DialogSendCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 and 1 for the clickable views, 2 for the comment field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogSendCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; nothing observable is registered.
        super(bindingComponent, root, 0, (EditText) bindings[2]);
        for (int i = 0; i < 2; i++) {
            ((View) bindings[i]).setTag(null);
            ((View) bindings[i]).setOnClickListener(new callback.ClickHandler(this, i));
        }
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) {
            return false;
        }
        setData((DialogSendCommentVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable DialogSendCommentVModel data) {
        // Only stores and announces the model; clicks read mData at tap time, so no rebind is
        // needed.
        mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        if (mData == null) {
            return;
        }
        // Id 0, the first mapped view, lands in the else branch and closes.
        if (sourceId == 1) {
            mData.actionSendComment();
        } else {
            mData.actionCloseDialog();
        }
    }
}
