/*
 * Keeps the address screen's views in step with an AddressVModel. setData, or a change in any
 * watched field, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets 0x2, so the next
 * pass also attaches the three click handlers and the input's text watcher. Each pass registers
 * the fields it reads in slots 1-3, and clicks come back through _internalCallbackOnClick with
 * their source id.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_address.xml to AddressVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ActivityAddressBindingImpl extends ActivityAddressBinding implements callback.ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ActivityAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots, of which the views used sit at indexes 1-4; no view is looked up by
        // id, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.EditText) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set here, not 0x1. No bit gates the value part of executeBindings, so
            // 0x2 on its own also refreshes the texts and the color once a model is set.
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
        setData((com.ixvevex.app.viewmodel.mine.AddressVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.AddressVModel data) {
        // Slot 0 watches the model itself; registering a new model in that slot drops the watch on
        // the previous one.
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change that arrives during
            // binding sets a fresh bit and leads to another pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.AddressVModel d = mData;
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.ivBack, new callback.ClickHandler(this, 1));
            binding.BindingAdapters.setOnClick(this.tvSave, new callback.ClickHandler(this, 2));
            binding.BindingAdapters.setOnClick(this.tvContent, new callback.ClickHandler(this, 3));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, () -> {
                if (mData != null) {
                    mData.getInputContent().set(this.etInput.getText().toString());
                }
            });
        }
        // With no model, the listeners are still attached on a 0x2 pass, but the views keep what
        // the layout or an earlier bind left in them.
        if (d == null) {
            return;
        }
        this.tvContent.setText(str(1, d.getContent()));
        this.tvContent.setTextColor(num(2, d.getColor()));
        // The adapter's setText leaves the EditText alone when its text already matches, so the
        // watcher writing inputContent, and the rebind that write causes, do not loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, str(3, d.getInputContent()));
    }

    private String str(int slot, androidx.databinding.ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }

    private int num(int slot, androidx.databinding.ObservableInt field) {
        updateRegistration(slot, field);
        return field.get();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.AddressVModel d = mData;
        if (d == null) {
            return;
        }
        // Ids 1-3 match the ClickHandler ids given in executeBindings; any other id does nothing.
        switch (sourceId) {
            case 1:
                d.actionBack();
                break;
            case 2:
                d.actionSave();
                break;
            case 3:
                d.actionSelect();
                break;
        }
    }
}
