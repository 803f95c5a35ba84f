/*
 * Abstract binding for the live room chat input: it exposes the EditText to callers and keeps the
 * bound LiveInteractiveInputVModel, whose registration is handled by the subclass's setData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.live.LiveInteractiveInputVModel;

/**
 * Binding of view_live_interactive_input.xml: the chat input and send button of the live room.
 */
public abstract class ViewLiveInteractiveInputBinding extends ViewDataBinding {
    /**
     * Index 1 of the mapped views; its text is copied into the model's input observable and
     * written back from it on each rebind.
     */
    @NonNull
    public final android.widget.EditText etInput;

    @Bindable
    protected LiveInteractiveInputVModel mData;

    protected ViewLiveInteractiveInputBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText etInput) {
        super(bindingComponent, root, localFieldCount);
        this.etInput = etInput;
    }

    public abstract void setData(@Nullable LiveInteractiveInputVModel data);

    @Nullable
    public LiveInteractiveInputVModel getData() {
        return mData;
    }
}
