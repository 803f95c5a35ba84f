/*
 * Shows a live course's cover, countdown, loading mark, title, time and viewer count from its view
 * model, and sends the back click to it. setData and any watched observable set one dirty bit and
 * ask for a rebind. Each pass reads every field through text or flag, which also register its
 * slot. The cover is not reloaded when its URL is unchanged since the last pass.
 */
package com.ixvevex.app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.live.ActivityLiveCourseDetailVModel;
import image.ImageLoader;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_live_course_detail.xml. Slots: 1 cover, 2 counter, 3 isLoading, 4 isLoadError, 5 title, 6 time,
 * 7 views. The cover shows while set or on a load error, the countdown while set; the back button goes to
 * onBackClick.
 */
public class ActivityLiveCourseDetailBindingImpl extends ActivityLiveCourseDetailBinding implements ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fly_player, 8);
        sViewsWithIds.put(R.id.fly_tab, 9);
        sViewsWithIds.put(R.id.fly_viewpager, 10);
    }

    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final View mboundView3;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    /**
     * Cover last handed to ImageLoader, starting null; it lets a pass that only changed a text
     * leave the image alone.
     */
    private String boundCover;
    private long mDirtyFlags = -1L;

    public ActivityLiveCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the view array length: tagged views 1 to 7 and the id-mapped containers 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityLiveCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (FrameLayout) bindings[8], (FrameLayout) bindings[9], (FrameLayout) bindings[10]);
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        mboundView1 = (ImageView) bindings[1];
        mboundView2 = (TextView) bindings[2];
        mboundView3 = (View) bindings[3];
        mboundView5 = (TextView) bindings[5];
        mboundView6 = (TextView) bindings[6];
        mboundView7 = (TextView) bindings[7];
        // The back view at index 4 is kept in no field; its id 1 is the only source
        // _internalCallbackOnClick receives.
        BindingAdapters.setOnClick((View) bindings[4], new ClickHandler(this, 1));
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
        setData((ActivityLiveCourseDetailVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityLiveCourseDetailVModel data) {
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
            mDirtyFlags = 0;
        }
        ActivityLiveCourseDetailVModel data = mData;
        // With no model the pass returns before any text or flag call, so no slot is re-registered
        // and the views keep their values.
        if (data == null) {
            return;
        }
        String cover = text(1, data.getCover());
        String counter = text(2, data.getCounter());
        // TextUtils.equals treats two nulls as equal, so a cover that starts and stays null never
        // reaches ImageLoader. Example: cover "a" loads once; a later title change reruns the
        // pass, finds "a" equal to boundCover and skips the load.
        if (!TextUtils.equals(cover, boundCover)) {
            boundCover = cover;
            ImageLoader.load(mboundView1, cover, null, null);
        }
        // flag(4) comes first, so it runs and slot 4 is registered on every pass; placed after the
        // cover test, the || would skip it whenever a cover is set.
        BindingAdapters.setVisible(mboundView1, flag(4, data.isLoadError()) || !TextUtils.isEmpty(cover));
        BindingAdapters.setVisible(mboundView2, !TextUtils.isEmpty(counter));
        // When the counter is empty the view is only hidden and its old text stays; otherwise the
        // counter fills the str_live_begin_distance format.
        if (!TextUtils.isEmpty(counter)) {
            mboundView2.setText(mboundView2.getContext().getString(R.string.str_live_begin_distance, counter));
        }
        BindingAdapters.setVisible(mboundView3, flag(3, data.isLoading()));
        TextViewBindingAdapter.setText(mboundView5, text(5, data.getTitle()));
        TextViewBindingAdapter.setText(mboundView6, text(6, data.getTime()));
        TextViewBindingAdapter.setText(mboundView7, text(7, data.getViews()));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ActivityLiveCourseDetailVModel data = mData;
        if (data == null) {
            return;
        }
        data.onBackClick();
    }

    /**
     * Registers the field in its slot before reading it, so a later set on the field calls
     * onFieldChange; flag below works the same way.
     */
    private String text(int slot, androidx.databinding.ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }

    private boolean flag(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }
}
