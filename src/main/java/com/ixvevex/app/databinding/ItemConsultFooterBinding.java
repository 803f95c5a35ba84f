/*
 * Declares the binding for the consult chat footer. It exposes the message EditText and the send
 * TextView as public final fields and holds the ItemConsultFooterVModel the generated subclass
 * binds.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_consult_footer.xml: the chat input and its send button.
 */
public abstract class ItemConsultFooterBinding extends ViewDataBinding {
    public final android.widget.EditText etContent;
    public final android.widget.TextView tvSend;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemConsultFooterVModel mData;

    /**
     * Receives the two views from the subclass, which picks them out of the mapped array.
     */
    protected ItemConsultFooterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText etContent, android.widget.TextView tvSend) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.tvSend = tvSend;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemConsultFooterVModel data);
}
