/*
 * Holds the bound DialogMediaVModel for the Impl subclass; no views are exposed, setData is
 * abstract, and getData returns the last model stored, or null before any is set.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.dialog.DialogMediaVModel;

/**
 * Binding of dialog_media.xml, the media picker sheet: picture, video and cancel.
 */
public abstract class DialogMediaBinding extends ViewDataBinding {
    @Bindable
    protected DialogMediaVModel mData;

    protected DialogMediaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable DialogMediaVModel data);

    @Nullable
    public DialogMediaVModel getData() {
        return mData;
    }
}
