/*
 * Binds a video player's controls to VideoVModel. The constructor wires the back, play and
 * full-screen clicks and the seek bar's stop-tracking callback, and each one forwards to whichever
 * model is current when it fires. setData registers the model in slot 0 and marks the layout
 * dirty. executeBindings then registers the model's ten observables in slots 1-10, so a change in
 * any of them sets the single dirty flag, and it rewrites every control from their current values.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.main.VideoVModel;

import binding.BindingAdapters;
import binding.LayoutBindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds view_video.xml: loading, back, the control bar's margins, play/pause, times, seek bar and
 * full-screen button (slots 1-10); the player view is found by id.
 */
public class ViewVideoBindingImpl extends ViewVideoBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the player view's id to index 9, which the constructor casts and hands to the
        // superclass.
        sViewsWithIds.put(R.id.video_view, 9);
    }

    private final View loading;
    private final View back;
    private final View bar;
    private final ImageView play;
    private final TextView current;
    private final SeekBar seek;
    private final TextView total;
    private final View fullscreen;
    private long mDirtyFlags = -1L;

    public ViewVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ViewVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 slots: 0 for the model and 1-10 for its observables.
        super(bindingComponent, root, 11, (com.tencent.rtmp.ui.TXCloudVideoView) bindings[9]);
        loading = (View) bindings[1];
        back = (View) bindings[2];
        bar = (View) bindings[3];
        play = (ImageView) bindings[4];
        current = (TextView) bindings[5];
        seek = (SeekBar) bindings[6];
        total = (TextView) bindings[7];
        fullscreen = (View) bindings[8];
        // Each click reads mData when it fires, so clicks before setData, or after it is set to
        // null, do nothing.
        BindingAdapters.setOnClick((View) bindings[2], v -> { if (mData != null) mData.actionBack(); });
        BindingAdapters.setOnClick((View) bindings[4], v -> { if (mData != null) mData.onPlayButtonClick(v); });
        BindingAdapters.setOnClick((View) bindings[8], v -> { if (mData != null) mData.onFullscreenButtonClick(v); });
        // Start-tracking and progress-change callbacks are null, so only the release of a drag
        // reaches the model.
        SeekBarBindingAdapter.setOnSeekBarChangeListener(seek, null, bar -> { if (mData != null) mData.onStopTrackingTouch().onStopTrackingTouch(bar); }, null, null);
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
        if (variableId != BR.data) return false;
        setData((VideoVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable VideoVModel data) {
        updateRegistration(0, data);
        mData = data;
        // Notifies observers of this binding that data changed before the layout itself is
        // rebound.
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        VideoVModel data = mData;
        if (data == null) return;
        // Registrations are renewed on every rebind, so if the model swaps one of its observable
        // objects, the new one is watched in the same slot.
        updateRegistration(1, data.getMarginHorizontal());
        updateRegistration(2, data.getMarginBottom());
        updateRegistration(3, data.isPlaying());
        updateRegistration(4, data.isLoading());
        updateRegistration(5, data.isFullscreen());
        updateRegistration(6, data.getBackVisible());
        updateRegistration(7, data.getCurrent());
        updateRegistration(8, data.getTotal());
        updateRegistration(9, data.getProgress());
        updateRegistration(10, data.getDuration());
        int margin = data.getMarginHorizontal().get();
        // The horizontal margin goes on both sides and the top is always 0; e.g. marginHorizontal
        // 16 and marginBottom 40 give (16, 0, 16, 40).
        LayoutBindingAdapters.setMargins(bar, margin, 0, margin, data.getMarginBottom().get());
        // While playing, the button shows the pause icon; otherwise it shows the play icon.
        play.setImageResource(data.isPlaying().get() ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
        BindingAdapters.setVisible(loading, data.isLoading().get());
        // The full-screen button is shown only when the player is not already full screen.
        BindingAdapters.setVisible(fullscreen, !data.isFullscreen().get());
        BindingAdapters.setVisible(back, data.getBackVisible().get());
        TextViewBindingAdapter.setText(current, data.getCurrent().get());
        TextViewBindingAdapter.setText(total, data.getTotal().get());
        // Max is set before progress because SeekBar clamps progress to its current max: with an
        // old max of 100 and a new duration of 300, setting progress 250 first would leave it at
        // 100.
        seek.setMax(data.getDuration().get());
        seek.setProgress(data.getProgress().get());
    }
}
