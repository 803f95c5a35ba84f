/*
 * Binds an ID-card photo tile to its model using two dirty bits: invalidateAll sets 0x2, while
 * setData and field changes set 0x1. executeBindings snapshots and clears both bits, installs the
 * root click handler when 0x2 was set, then writes the side hint. It then toggles between photo
 * and hint by the showPhoto flag and loads the URL. Root clicks reach the model's action.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds item_id_card.xml to ItemIdCardVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ItemIdCardBindingImpl extends ItemIdCardBinding implements callback.ClickHandler.Listener {
    /**
     * No extra view ids are mapped, so mapBindings collects only the three tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemIdCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemIdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (android.widget.FrameLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so a pending 0x1 is dropped here; executeBindings still
            // rebinds all views whenever it runs.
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
        setData((com.ixvevex.app.viewmodel.mine.item.ItemIdCardVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemIdCardVModel data) {
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Calls requestRebind directly rather than invalidateAll, so the 0x2 listener pass is not
        // repeated for each new model.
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
            // Reading and clearing under the lock means that changes flagged during this pass
            // schedule another pass instead of being lost.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.item.ItemIdCardVModel d = mData;
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.flRoot, new callback.ClickHandler(this, 1));
        }
        if (d == null) {
            return;
        }
        android.graphics.drawable.Drawable placeholder = androidx.core.content.ContextCompat.getDrawable(this.ivPhoto.getContext(), R.drawable.shape_image_placeholder);
        // The hint is set even while it is hidden, so it already reads correctly once showPhoto
        // turns false.
        this.tvHint.setText(d.getIsFront() ? R.string.str_mine_front_photo_of_id_card : R.string.str_mine_reverse_photo_of_id_card);
        boolean showPhoto = bool(1, d.getShowPhoto());
        // Exactly one of photo and hint is visible: true shows the photo, false shows the hint.
        binding.BindingAdapters.setVisible(this.ivPhoto, showPhoto);
        binding.BindingAdapters.setVisible(this.tvHint, !showPhoto);
        image.ImageLoader.load(this.ivPhoto, str(2, d.getUrl()), placeholder, placeholder);
    }

    /**
     * Registers the field in its slot so that a new URL triggers onFieldChange, then returns the
     * current value.
     */
    private String str(int slot, androidx.databinding.ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }

    private boolean bool(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.item.ItemIdCardVModel d = mData;
        if (d == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                d.action();
                break;
        }
    }
}
