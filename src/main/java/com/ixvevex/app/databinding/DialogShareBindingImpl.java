/*
 * Sends taps on four views to DialogShareVModel and binds no values. View i gets source id i; ids
 * 1 and 2 call the two share actions, and every other id, here 0 and 3, closes the dialog. No
 * local fields are used, so invalidation, pending checks, field changes and rebind passes do
 * nothing, and setData just stores and announces the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.viewmodel.dialog.DialogShareVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds dialog_share.xml: a tap on the dimmed area or on cancel closes it; the two targets share to a WeChat chat (actionWeChat) or to moments (actionFriends). Nothing else depends on the model.
 */
public class DialogShareBindingImpl extends DialogShareBinding implements callback.ClickHandler.Listener {

    public DialogShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DialogShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable of the model is watched.
        super(bindingComponent, root, 0);
        // Example: index 2 gets id 2 and calls actionFriends when tapped.
        for (int i = 0; i < 4; i++) {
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
        setData((DialogShareVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable DialogShareVModel data) {
        // Clicks read mData at tap time, so replacing the model needs no rebind.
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
        // Taps before a model is set are dropped.
        if (mData == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                mData.actionWeChat();
                break;
            case 2:
                mData.actionFriends();
                break;
            default:
                mData.actionCloseDialog();
                break;
        }
    }
}
