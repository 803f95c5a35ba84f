/*
 * Sizes a spacer view from the model's status bar height and sends taps on an image to the model's
 * back handler. The constructor maps the layout's views into an array, keeps two of them, wires
 * the click and asks for a first bind. setData, field changes and invalidateAll all set the same
 * dirty bit and schedule executeBindings. executeBindings clears that bit and applies the height
 * again.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.ActivityWeatherVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_weather.xml to ActivityWeatherVModel. Slot 0 is the model; any change rebinds the whole layout.
 */
public class ActivityWeatherBindingImpl extends ActivityWeatherBinding implements ClickHandler.Listener {
    /**
     * Gives the web-view container, which has an id but no binding expression, index 3 of the
     * array that mapBindings builds.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_webview, 3);
    }

    private final android.view.View v1;
    private final android.widget.ImageView v2;
    /**
     * Starts at -1, so every bit is set and the binding counts as pending before the constructor's
     * invalidateAll; after that only bit 1 is used.
     */
    private long mDirtyFlags = -1L;

    public ActivityWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 leaves room for the one observed object, the model.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[3]);
        v1 = (android.view.View) bindings[1];
        v2 = (android.widget.ImageView) bindings[2];
        // Clears the binding tags on the root and the two kept views, indices 0 to 2.
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Click id 1 comes back through _internalCallbackOnClick; a tap before any model is set is
        // dropped there.
        BindingAdapters.setOnClick(v2, new ClickHandler(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes are synchronized because change callbacks may set them on a thread other
        // than the one running executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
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
        if (BR.data != variableId) {
            return false;
        }
        setData((ActivityWeatherVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityWeatherVModel data) {
        // The model is registered in slot 0 before it is stored, so notifications it raises reach
        // onFieldChange.
        updateRegistration(0, data);
        mData = data;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a change that arrives during the
            // pass schedules a new one.
            mDirtyFlags = 0;
        }
        ActivityWeatherVModel d = mData;
        // With no model the spacer keeps the height it already has.
        if (d == null) {
            return;
        }
        BindingAdapters.setLayoutHeight(v1, null, d.getStatusBarHeight());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read at tap time, so a tap reaches whichever model is current.
        ActivityWeatherVModel d = mData;
        if (d == null) {
            return;
        }
        d.onBackClick(view);
    }
}
