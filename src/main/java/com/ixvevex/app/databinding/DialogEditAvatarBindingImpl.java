/*
 * Routes the four clickable views of the avatar dialog to EditAvatarDialogVModel. mDirtyFlags
 * carries two bits: invalidateAll sets 0x2, setData and onFieldChange add 0x1, and executeBindings
 * takes and clears both under the lock. Only 0x2 leads to work, installing click handlers with
 * source ids 1 to 4, so a pass caused only by the model clears the flags and changes no view.
 * Clicks read mData when they happen.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds dialog_edit_avatar.xml to EditAvatarDialogVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class DialogEditAvatarBindingImpl extends DialogEditAvatarBinding implements callback.ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public DialogEditAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogEditAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 0 to 3 fill llyRoot, tvTakePhoto, tvPhotoAlbum and tvCancel in that order; one
        // local slot is reserved, for the model.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2.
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
        setData((com.ixvevex.app.viewmodel.mine.dialog.EditAvatarDialogVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.dialog.EditAvatarDialogVModel data) {
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Example: after construction the flags are 0x2; a setData before the first pass makes
        // them 0x3, and that pass installs the listeners; a later setData gives only 0x1, and the
        // pass installs nothing.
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
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.llyRoot, new callback.ClickHandler(this, 1));
            binding.BindingAdapters.setOnClick(this.tvTakePhoto, new callback.ClickHandler(this, 2));
            binding.BindingAdapters.setOnClick(this.tvPhotoAlbum, new callback.ClickHandler(this, 3));
            binding.BindingAdapters.setOnClick(this.tvCancel, new callback.ClickHandler(this, 4));
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.dialog.EditAvatarDialogVModel d = mData;
        if (d == null) {
            return;
        }
        // Ids 1 to 4 follow the order of views in executeBindings; a tap on llyRoot calls
        // action(), and an unknown id falls through the switch.
        switch (sourceId) {
            case 1:
                d.action();
                break;
            case 2:
                d.actionTakePhoto();
                break;
            case 3:
                d.actionPhotoAlbum();
                break;
            case 4:
                d.actionCancel();
                break;
        }
    }
}
