/*
 * Declares the prompt dialog's content, cancel and confirm text views and the model field the
 * subclass fills. The constructor stores the views the subclass has mapped. setData is abstract,
 * so the subclass controls registration and rebinding.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_center_prompt.xml: a prompt with cancel and confirm.
 */
public abstract class DialogCenterPromptBinding extends ViewDataBinding {
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvConfirm;

    /**
     * The bindable model; the subclass reads it for the three texts and for both click actions.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.dialog.CenterPromptDialogVModel mData;

    protected DialogCenterPromptBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvCancel, android.widget.TextView tvConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.dialog.CenterPromptDialogVModel data);
}
