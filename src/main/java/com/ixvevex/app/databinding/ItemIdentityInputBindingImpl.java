/*
 * Connects one input field to its model in both directions. From model to view, executeBindings
 * copies the hint, the content text and the enabled state. From view to model, a text watcher
 * installed on the full rebind passes each finished edit to the model's afterTextChanged. setData
 * puts the model on slot 0, and every pass registers the content and type observables on slots 1
 * and 2 through str and num, so a change to either of them schedules another pass.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds item_identity_input.xml to ItemIdentityInputVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ItemIdentityInputBindingImpl extends ItemIdentityInputBinding {
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemIdentityInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one bound view: the EditText, which is also the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemIdentityInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: the model, its content field and its type field.
        super(bindingComponent, root, 3, (android.widget.EditText) bindings[0]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit executeBindings tests before it installs the text watcher. The
            // constructor calls this, so the watcher is attached on the first pass even before any
            // model exists.
            mDirtyFlags = 0x2L;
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
        setData((com.ixvevex.app.viewmodel.mine.item.ItemIdentityInputVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemIdentityInputVModel data) {
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            // ORs in only 0x1, so replacing the model refreshes the view values without
            // reinstalling the watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Changes to the model, content or type all set 0x1, which leaves the watcher as it
            // is.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.item.ItemIdentityInputVModel d = mData;
        if ((dirty & 0x2L) != 0) {
            // The lambda reads mData when it fires, not the d captured here, so edits always go to
            // whichever model is current after setData; with no model set, edits are dropped.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, s -> {
                if (mData != null) {
                    mData.afterTextChanged(s);
                }
            }, null);
        }
        // The watcher has already been attached above, so a null model still gets a listener but
        // leaves the field's values unchanged.
        if (d == null) {
            return;
        }
        this.etInput.setHint(d.getHint());
        // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so a
        // rebind with the same content does not reset what the user is editing.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, str(1, d.getContent()));
        // The field is enabled only when type is 1; for example, type 0 or 2 disables the field.
        this.etInput.setEnabled(num(2, d.getType()) == 1);
    }

    /**
     * Registers the field on the given slot before reading it, so its later changes come back
     * through onFieldChange. The new field replaces whatever that slot held. The model must return
     * a non-null field, because get() is called on it.
     */
    private String str(int slot, androidx.databinding.ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }

    /**
     * Same as str, but for an ObservableInt, and with the same rule that the field must be
     * non-null.
     */
    private int num(int slot, androidx.databinding.ObservableInt field) {
        updateRegistration(slot, field);
        return field.get();
    }
}
