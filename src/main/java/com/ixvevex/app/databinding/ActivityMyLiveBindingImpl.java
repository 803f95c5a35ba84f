/*
 * Drives the anchor's live screen from its view model with two dirty bits: 0x1 from setData and
 * field changes, and 0x2 from invalidateAll. Each pass attaches the four click handlers only when
 * 0x2 is set. Then, given a model, it re-registers three booleans and shows exactly one of the
 * begin button, end button or live-ended label, plus the empty-comment label. Clicks return
 * through _internalCallbackOnClick, which dispatches by handler id to the current model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_my_live.xml to ActivityMyLiveVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ActivityMyLiveBindingImpl extends ActivityMyLiveBinding implements callback.ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_view, 7);
        sViewsWithIds.put(R.id.fly_comment, 8);
    }

    /**
     * Starts at -1, both bits set, so the first pass attaches the listeners and binds the views.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityMyLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 watch slots: model 0, isLiving 1, isLiveEnd 2, isCommentEmpty 3.
        super(bindingComponent, root, 4, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (com.tencent.rtmp.ui.TXCloudVideoView) bindings[7], (android.widget.FrameLayout) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; the view part of the pass does
            // not test 0x1 and runs whenever a model is set.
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
        setData((com.ixvevex.app.viewmodel.mine.ActivityMyLiveVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.ActivityMyLiveVModel data) {
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Calls requestRebind directly rather than invalidateAll, which would replace 0x1 with 0x2
        // and attach the click handlers again.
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
            // Copies and clears the bits under the lock, so a change arriving mid-pass sets a bit
            // for the next pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.ActivityMyLiveVModel d = mData;
        // Handlers are replaced only on a full rebind; a field change alone (0x1) keeps the
        // existing ones.
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.ivClose, new callback.ClickHandler(this, 1));
            binding.BindingAdapters.setOnClick(this.tvInvert, new callback.ClickHandler(this, 2));
            binding.BindingAdapters.setOnClick(this.tvBegin, new callback.ClickHandler(this, 3));
            binding.BindingAdapters.setOnClick(this.tvEnd, new callback.ClickHandler(this, 4));
        }
        if (d == null) {
            return;
        }
        // Both are read before the visibility lines, so slots 1 and 2 are registered on every
        // pass. Example: living true and end false shows only the end button; end true shows only
        // the live-ended label, whatever living is.
        boolean living = bool(1, d.isLiving());
        boolean end = bool(2, d.isLiveEnd());
        binding.BindingAdapters.setVisible(this.tvBegin, !living && !end);
        binding.BindingAdapters.setVisible(this.tvEnd, living && !end);
        binding.BindingAdapters.setVisible(this.tvLiveEnd, end);
        binding.BindingAdapters.setVisible(this.tvCommentEmpty, bool(3, d.isCommentEmpty()));
    }

    private boolean bool(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.ActivityMyLiveVModel d = mData;
        if (d == null) {
            return;
        }
        // Ids come from the ClickHandlers above: 1 close, 2 camera switch, 3 begin, 4 end, which
        // gets no view; any other id does nothing.
        switch (sourceId) {
            case 1:
                d.onCloseClick(view);
                break;
            case 2:
                d.onInvertCameraClick(view);
                break;
            case 3:
                d.onBeginLiveClick(view);
                break;
            case 4:
                d.onEndLiveClick();
                break;
        }
    }
}
