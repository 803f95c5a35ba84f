/*
 * Binds one collected entry to an ItemMyCollectionVModel. The cover URL and the title are read as
 * plain values. The show-play flag is the only field observable registered, and it drives two
 * icons at once. A click on the root is routed to the model's action through the id given to its
 * ClickHandler.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds item_my_collection.xml to ItemMyCollectionVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ItemMyCollectionBindingImpl extends ItemMyCollectionBinding implements callback.ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemMyCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemMyCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two slots: 0 holds the model and 1 holds the show-play flag; the five views come from
        // layout indices 0 to 4.
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[0], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind recreates the root's click listener on the next pass.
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
        setData((com.ixvevex.app.viewmodel.mine.item.ItemMyCollectionVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMyCollectionVModel data) {
        // Registers the new model in slot 0 and drops the previous one, so only the current
        // model's changes reach onFieldChange.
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
        // Any slot change marks 0x1, and the whole entry is rebound.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are taken and cleared together so a change during the pass schedules another
            // pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.item.ItemMyCollectionVModel d = mData;
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.llyRoot, new callback.ClickHandler(this, 1));
        }
        if (d == null) {
            return;
        }
        // The same placeholder drawable is passed for both drawable arguments of the load.
        android.graphics.drawable.Drawable placeholder = androidx.core.content.ContextCompat.getDrawable(this.ivCover.getContext(), R.drawable.shape_image_placeholder);
        image.ImageLoader.load(this.ivCover, d.getUrl(), placeholder, placeholder);
        this.tvTitle.setText(d.getTitle());
        // The flag is read once, so the video frame and play icon are always shown or hidden
        // together.
        boolean showPlay = bool(1, d.getShowPlay());
        binding.BindingAdapters.setVisible(this.ivVideo, showPlay);
        binding.BindingAdapters.setVisible(this.ivPlay, showPlay);
    }

    private boolean bool(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.item.ItemMyCollectionVModel d = mData;
        if (d == null) {
            return;
        }
        // Id 1 is the root row; any other id does nothing.
        switch (sourceId) {
            case 1:
                d.action();
                break;
        }
    }
}
