/*
 * Fills the circle info screen from its view model, with no click handling. The constructor maps
 * the views and requests a first pass. setData, invalidateAll or a change on any watched
 * observable set the one dirty bit and ask for a rebind. Each pass re-registers six observables of
 * the current model, then loads the background and avatar images and writes the name, description
 * and two counts.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import image.ImageLoader;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ActivityKnowledgeCircleInfoVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_knowledge_circle_info.xml to ActivityKnowledgeCircleInfoVModel. Slot 0 is the model, slots 1..6 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ActivityKnowledgeCircleInfoBindingImpl extends ActivityKnowledgeCircleInfoBinding {
    /**
     * Only the two frame containers are found by id, at indexes 7 and 8 of the array mapBindings
     * returns; the views bound from the model are the tagged ones at 1 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fly_header, 7);
        sViewsWithIds.put(R.id.include_content, 8);
    }

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    private long mDirtyFlags = -1L;

    public ActivityKnowledgeCircleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the view array length: tagged views 1 to 6 plus the id-mapped 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityKnowledgeCircleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 watch slots: the model in slot 0 and its six observables in slots 1 to 6.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            );
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView2 = (android.widget.ImageView) bindings[2];
        mboundView3 = (android.widget.TextView) bindings[3];
        mboundView4 = (android.widget.TextView) bindings[4];
        mboundView5 = (android.widget.TextView) bindings[5];
        mboundView6 = (android.widget.TextView) bindings[6];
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
        setData((ActivityKnowledgeCircleInfoVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityKnowledgeCircleInfoVModel data) {
        // Moves slot 0 to the new model; the field slots follow on the next pass.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot sets the same bit, so a new like count in slot 6 rewrites both images and all
        // four texts on the next pass; true makes the base class schedule that pass.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before reading, so a change made during this pass asks for another one.
            mDirtyFlags = 0;
        }
        ActivityKnowledgeCircleInfoVModel data = mData;
        // Registered ahead of the null check, so a null model leaves slots 1 to 6 unregistered
        // while the views keep their last values.
        updateRegistration(1, data == null ? null : data.getAvatar());
        updateRegistration(2, data == null ? null : data.getName());
        updateRegistration(3, data == null ? null : data.getDesc());
        updateRegistration(4, data == null ? null : data.getCircleBackground());
        updateRegistration(5, data == null ? null : data.getDynamicNum());
        updateRegistration(6, data == null ? null : data.getLikeNum());
        if (data == null) {
            return;
        }
        ImageLoader.load(mboundView1, data.getCircleBackground().get(), mboundView1.getContext().getDrawable(R.drawable.shape_image_placeholder), mboundView1.getContext().getDrawable(R.drawable.shape_image_placeholder));
        ImageLoader.load(mboundView2, data.getAvatar().get(), mboundView2.getContext().getDrawable(R.drawable.ic_avatar_default), mboundView2.getContext().getDrawable(R.drawable.ic_avatar_default));
        TextViewBindingAdapter.setText(mboundView3, data.getName().get());
        TextViewBindingAdapter.setText(mboundView4, data.getDesc().get());
        // The two counts go into the views as the observables' own text, with no formatting here.
        TextViewBindingAdapter.setText(mboundView5, data.getDynamicNum().get());
        TextViewBindingAdapter.setText(mboundView6, data.getLikeNum().get());
    }
}
