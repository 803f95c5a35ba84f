/*
 * Keeps five check boxes in step with an authentication-choice model and sends their taps back to
 * it. setData registers the model in slot 0 and schedules a rebind. executeBindings then reads ten
 * ObservableBoolean values through bool, which registers each one in slots 1 to 10 so that later
 * changes come back through onFieldChange. Taps reach _internalCallbackOnClick, which maps ids 1
 * to 5 to the model's action methods.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds item_select_authentication.xml to ItemSelectAuthenticationVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ItemSelectAuthenticationBindingImpl extends ItemSelectAuthenticationBinding implements callback.ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemSelectAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the root and indexes 1 to 5 are the check boxes handed
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemSelectAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven slots: one for the model and ten for the checked and enabled flags.
        super(bindingComponent, root, 11, (android.widget.CheckBox) bindings[1], (android.widget.CheckBox) bindings[2], (android.widget.CheckBox) bindings[3], (android.widget.CheckBox) bindings[4], (android.widget.CheckBox) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but no pending work is lost, because every pass
            // rebinds every value and 0x2 also reinstalls the listeners.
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
        setData((com.ixvevex.app.viewmodel.mine.item.ItemSelectAuthenticationVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemSelectAuthenticationVModel data) {
        // Moves the slot-0 listener from the old model to the new one, so a replaced model no
        // longer marks this binding dirty.
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            // Only 0x1 is set, so swapping the model keeps the existing click handlers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot marks 0x1, and returning true is what makes the base class schedule the rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that arrives during
            // binding sets new bits and causes another pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.item.ItemSelectAuthenticationVModel d = mData;
        // Example: after invalidateAll, dirty is 0x2 and handlers 1 to 5 are set; after setData or
        // a field change, dirty is 0x1 and this block is skipped.
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.cbFarme, new callback.ClickHandler(this, 1));
            binding.BindingAdapters.setOnClick(this.cbExperts, new callback.ClickHandler(this, 2));
            binding.BindingAdapters.setOnClick(this.cbOrdinary, new callback.ClickHandler(this, 3));
            binding.BindingAdapters.setOnClick(this.cbSupplier, new callback.ClickHandler(this, 4));
            binding.BindingAdapters.setOnClick(this.cbPurchaser, new callback.ClickHandler(this, 5));
        }
        // Without a model, the check boxes keep their last state.
        if (d == null) {
            return;
        }
        this.cbFarme.setChecked(bool(1, d.getEnFarme()));
        this.cbFarme.setEnabled(bool(2, d.getEnabledFarme()));
        this.cbExperts.setChecked(bool(3, d.getEnExperts()));
        this.cbExperts.setEnabled(bool(4, d.getEnabledExperts()));
        this.cbOrdinary.setChecked(bool(5, d.getEnOrdinary()));
        this.cbOrdinary.setEnabled(bool(6, d.getEnabledOrdinary()));
        this.cbSupplier.setChecked(bool(7, d.getEnSupplier()));
        this.cbSupplier.setEnabled(bool(8, d.getEnabledSupplier()));
        this.cbPurchaser.setChecked(bool(9, d.getEnPurchaser()));
        this.cbPurchaser.setEnabled(bool(10, d.getEnabledPurchaser()));
    }

    /**
     * Registers the field before reading it, so a later set() on that field calls onFieldChange.
     */
    private boolean bool(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.item.ItemSelectAuthenticationVModel d = mData;
        if (d == null) {
            return;
        }
        // These ids match the ClickHandler ids set above; any other id does nothing.
        switch (sourceId) {
            case 1:
                d.actionFarme();
                break;
            case 2:
                d.actionExperts();
                break;
            case 3:
                d.actionOrdinary();
                break;
            case 4:
                d.actionSupplier();
                break;
            case 5:
                d.actionPurchaser();
                break;
        }
    }
}
