/*
 * Exposes the authentication notice's content and confirm text views and the model field filled
 * through the subclass's setData. The constructor only stores views the subclass has already
 * mapped.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_authentication.xml: a notice with one confirm button.
 */
public abstract class DialogAuthenticationBinding extends ViewDataBinding {
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvConfirm;

    /**
     * Read by the subclass when it sets the text and on confirm taps; null until setData runs.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.dialog.AuthenticationDialogVModel mData;

    protected DialogAuthenticationBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.dialog.AuthenticationDialogVModel data);
}
