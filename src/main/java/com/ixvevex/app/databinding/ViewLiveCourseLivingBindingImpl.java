/*
 * Keeps the live course view in step with LiveCourseLivingVModel. executeBindings reads each
 * observable through flag, number or text, which register it in its slot first, then writes
 * visibility, margins, the play icon and text to the mapped views. A text watcher copies etInput
 * back into the comment observable, and four click handlers route taps to the model by source id.
 * Any change to the model or to a registered observable sets the dirty flag and schedules a full
 * rebind.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;
import binding.LayoutBindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.live.LiveCourseLivingVModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import io.galvafen.mvvm.BR;

/**
 * Binds view_live_course_living.xml. Slots: 1 isLoading, 2 isFullscreen, 3 marginHorizontal, 4 marginBottom,
 * 5 isPlaying, 6 isInteractiveVisible, 7 isCommentEmpty, 8 comment (both ways with etInput). The title and the chat
 * panel show in full screen only, the full-screen button outside it.
 */
public class ViewLiveCourseLivingBindingImpl extends ViewLiveCourseLivingBinding implements ClickHandler.Listener {
    /**
     * Views that are reached by id only: index 11 is the video view and 12 the comment container.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.live_view, 11);
        sViewsWithIds.put(R.id.fly_comment, 12);
    }

    /**
     * Roles, as executeBindings uses them: 1 is shown while loading, 2 is the title, 3 gets the
     * margins, 4 is the play/pause icon, 5 opens the chat, 6 is the full-screen button, 7 is the
     * chat panel and 9 is shown when the comment is empty.
     */
    private final View mboundView1;
    private final TextView mboundView2;
    private final View mboundView3;
    private final ImageView mboundView4;
    private final View mboundView5;
    private final View mboundView6;
    private final View mboundView7;
    private final View mboundView9;
    private long mDirtyFlags = -1L;

    public ViewLiveCourseLivingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has thirteen entries, 0 to 12. Index 10 is etInput, and index 8 is the
        // hide-chat control, which is kept only as a click target.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ViewLiveCourseLivingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots: 0 for the model, and 1 to 8 for the fields read in
        // executeBindings.
        super(bindingComponent, root, 9, (TXCloudVideoView) bindings[11], (EditText) bindings[10], (FrameLayout) bindings[12]);
        // Clears the binding tags of every mapped view; entries that are null or not Views fail
        // the instanceof test and are skipped.
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        mboundView1 = (View) bindings[1];
        mboundView2 = (TextView) bindings[2];
        mboundView3 = (View) bindings[3];
        mboundView4 = (ImageView) bindings[4];
        mboundView5 = (View) bindings[5];
        mboundView6 = (View) bindings[6];
        mboundView7 = (View) bindings[7];
        mboundView9 = (View) bindings[9];
        // Ids 1 to 4 are the sourceIds the switch in _internalCallbackOnClick uses: play, show
        // chat, full screen and hide chat.
        BindingAdapters.setOnClick(mboundView4, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(mboundView5, new ClickHandler(this, 2));
        BindingAdapters.setOnClick(mboundView6, new ClickHandler(this, 3));
        BindingAdapters.setOnClick((View) bindings[8], new ClickHandler(this, 4));
        // User edits flow into comment, and executeBindings writes comment back. The library text
        // setter leaves the field alone when the text is unchanged, so this round trip does not
        // reset what the user is typing.
        TextViewBindingAdapter.setTextWatcher(etInput, null, null, null, () -> {
            // Text typed before a model is set stays only in the view.
            if (mData != null) {
                mData.getComment().set(etInput.getText().toString());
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
        setData((LiveCourseLivingVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable LiveCourseLivingVModel data) {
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
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before anything is read, so a change that arrives during binding marks the
            // binding dirty again and gets its own pass.
            mDirtyFlags = 0;
        }
        LiveCourseLivingVModel data = mData;
        if (data == null) {
            return;
        }
        // Read once and reused, because both values feed several visibility rules below.
        boolean fullscreen = flag(2, data.isFullscreen());
        boolean interactive = flag(6, data.isInteractiveVisible());
        int horizontal = number(3, data.getMarginHorizontal());
        BindingAdapters.setVisible(mboundView1, flag(1, data.isLoading()));
        mboundView2.setText(data.getLive().getTitle());
        BindingAdapters.setVisible(mboundView2, fullscreen);
        // The horizontal margin goes to both sides and the top stays 0. For example,
        // marginHorizontal 16 and marginBottom 24 give margins 16, 0, 16, 24.
        LayoutBindingAdapters.setMargins(mboundView3, horizontal, 0, horizontal, number(4, data.getMarginBottom()));
        // isPlaying true shows ic_video_pause, and false shows ic_video_play.
        mboundView4.setImageResource(flag(5, data.isPlaying()) ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
        // In full screen with the chat hidden, the open-chat button (5) shows; in full screen with
        // the chat shown, the panel (7) shows; outside full screen only the full-screen button (6)
        // shows. For example, fullscreen true and interactive false leave 5 visible and 6 and 7
        // hidden.
        BindingAdapters.setVisible(mboundView5, fullscreen && !interactive);
        BindingAdapters.setVisible(mboundView6, !fullscreen);
        BindingAdapters.setVisible(mboundView7, fullscreen && interactive);
        BindingAdapters.setVisible(mboundView9, flag(7, data.isCommentEmpty()));
        // This also registers slot 8, so the watcher's write to comment schedules another rebind,
        // and the unchanged text is then skipped.
        TextViewBindingAdapter.setText(etInput, text(8, data.getComment()));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Copied to a local so the null check and the dispatch use the same model; taps before a
        // model is set do nothing.
        LiveCourseLivingVModel data = mData;
        if (data == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                data.onPlayButtonClick(view);
                break;
            case 2:
                data.onShowInteractive(view);
                break;
            case 3:
                data.onFullscreenButtonClick(view);
                break;
            case 4:
                data.onHideInteractive(view);
                break;
            // Ids not assigned in the constructor are ignored.
            default:
                break;
        }
    }

    /**
     * Registers the observable in its slot before reading it, so its next change reaches
     * onFieldChange; registering a different object in the same slot replaces the earlier
     * listener.
     */
    private String text(int slot, androidx.databinding.ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }

    private boolean flag(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    private int number(int slot, androidx.databinding.ObservableInt field) {
        updateRegistration(slot, field);
        return field.get();
    }
}
