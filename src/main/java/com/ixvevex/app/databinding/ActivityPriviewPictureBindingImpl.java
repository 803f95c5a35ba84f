/*
 * Shows the preview's position label on the picture viewer. The constructor captures the label and
 * pager container, and executeBindings pushes the model's top margin and index text into the
 * label. The index field is watched, so a page change refreshes the text. Model changes and index
 * changes both land in onFieldChange, which marks the binding dirty and asks for a rebind.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.LayoutBindingAdapters;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ActivityPreviewPictureVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_priview_picture.xml to ActivityPreviewPictureVModel. Slot 0 is the model, slots 1..1 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ActivityPriviewPictureBindingImpl extends ActivityPriviewPictureBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The pager container sits at index 2; the index label at index 1 is found through its
        // layout tag.
        sViewsWithIds.put(R.id.include_viewpager, 2);
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ActivityPriviewPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityPriviewPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            );
        mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags mapBindings used to find the views, once the references are held.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        setData((ActivityPreviewPictureVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityPreviewPictureVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ActivityPreviewPictureVModel data = mData;
        // Registered before the null check so that a null model also drops the listener on the
        // previous model's index field.
        updateRegistration(1, data == null ? null : data.getPreviewIndex());
        if (data == null) {
            return;
        }
        // Only the top margin comes from the model; left, right and bottom are forced to 0.
        LayoutBindingAdapters.setMargins(mboundView1, 0, data.getMarginTop(), 0, 0);
        // TextViewBindingAdapter.setText skips the view when the text is unchanged, so repeated
        // rebinds with the same index don't touch the label.
        TextViewBindingAdapter.setText(mboundView1, data.getPreviewIndex().get());
    }
}
