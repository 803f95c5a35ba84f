/*
 * Declares the reply dialog's three views and the bound ReplyDialogVModel; the constructor only
 * stores the views, and setData is abstract so the Impl subclass can register the model and
 * request the rebind.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_reply.xml: the reply input over the keyboard.
 */
public abstract class DialogReplyBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.EditText etInput;
    public final android.widget.TextView tvSend;

    /**
     * Bindable, so the subclass's notifyPropertyChanged(BR.data) announces a new model.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.dialog.ReplyDialogVModel mData;

    protected DialogReplyBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.EditText etInput, android.widget.TextView tvSend) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.etInput = etInput;
        this.tvSend = tvSend;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.dialog.ReplyDialogVModel data);
}
