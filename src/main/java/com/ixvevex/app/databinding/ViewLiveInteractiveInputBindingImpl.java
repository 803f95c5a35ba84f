/*
 * Syncs the chat input with LiveInteractiveInputVModel in both directions. A text watcher copies
 * each edit into the input observable, and executeBindings registers that observable in slot 1 and
 * writes it back to etInput. setData, observable changes and invalidateAll all set the same dirty
 * flag and schedule a rebind.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.viewmodel.live.LiveInteractiveInputVModel;
import io.galvafen.mvvm.BR;

/**
 * Binds view_live_interactive_input.xml: etInput both ways with input (slot 1); the send button goes to
 * onSendClick.
 */
public class ViewLiveInteractiveInputBindingImpl extends ViewLiveInteractiveInputBinding implements ClickHandler.Listener {
    /**
     * Set to 1 by the constructor's invalidateAll and read and written only under the instance
     * lock; nonzero means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ViewLiveInteractiveInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: 0 is the root, 1 the EditText and 2 the send button. No view is found by
        // id, so the id map is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewLiveInteractiveInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for its input field.
        super(bindingComponent, root, 2, (EditText) bindings[1]);
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        // Id 1 is the only source id, and _internalCallbackOnClick does not check it.
        BindingAdapters.setOnClick((View) bindings[2], new ClickHandler(this, 1));
        TextViewBindingAdapter.setTextWatcher(etInput, null, null, null, () -> {
            // Without a model, typed text is not stored anywhere but the view.
            if (mData != null) {
                mData.getInput().set(etInput.getText().toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) {
            return false;
        }
        setData((LiveInteractiveInputVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable LiveInteractiveInputVModel data) {
        // Moves the slot-0 listener from the old model to the new one; null only removes it.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    /**
     * The model (slot 0) or one of its observables (slots from 1) changed: rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every change, whatever its slot, sets the same value, because executeBindings
            // rebinds everything each time.
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change during binding marks the binding dirty again and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        LiveInteractiveInputVModel data = mData;
        if (data == null) {
            return;
        }
        // Registering input here means the watcher's own set call triggers a rebind. The library
        // setter skips text equal to the current text, so typing is not overwritten.
        TextViewBindingAdapter.setText(etInput, text(1, data.getInput()));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        LiveInteractiveInputVModel data = mData;
        if (data == null) {
            return;
        }
        // Copied local is used for the null check and the call; taps before a model is set do
        // nothing.
        data.onSendClick(view);
    }

    /**
     * Registers field in slot before reading it, so its next change is observed; this registration
     * replaces whatever that slot held.
     */
    private String text(int slot, androidx.databinding.ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }
}
