/*
 * Holds the bound DialogShareVModel for the Impl subclass; it exposes no views, leaves setData
 * abstract, and getData returns the last stored model, or null.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.dialog.DialogShareVModel;

/**
 * Binding of dialog_share.xml, the share sheet: WeChat friend, WeChat moments and cancel.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
    @Bindable
    protected DialogShareVModel mData;

    protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable DialogShareVModel data);

    @Nullable
    public DialogShareVModel getData() {
        return mData;
    }
}
