/*
 * Shows a teacher's name and avatar from an ItemCourseDetailsTeacherVModel and forwards taps on
 * the whole row to the model's action method. setData, or a BR.all change from the model, sets bit
 * 0x1 and schedules a rebind. executeBindings then reads both strings and updates the two views.
 * Bit 0x2 is set by invalidateAll from the constructor and attaches the click listener on that
 * full pass.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

public class ItemCourseDetailsTeacherBindingImpl extends ItemCourseDetailsTeacherBinding implements callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_teacher_more is found by id, at index 3; indices 0 to 2 are the root, avatar and
        // name views tagged for binding, which is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.iv_teacher_more, 3);
    }
    /**
     * Bit 0x1 marks a model change and 0x2 a full rebind; the all-ones start value is replaced by
     * 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;

    public ItemCourseDetailsTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCourseDetailsTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, slot 0, which setData uses for the model.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTeacherName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new callback.ClickHandler(this, 1);
        // Runs after the listener exists, because the full pass it schedules attaches mCallback77.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel Data) {
        // teacherName and avatar are plain strings. They refresh only when setData runs or when
        // the model reports a whole change with BR.all.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel Data, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel data = mData;
        java.lang.String dataTeacherNameString = null;
        java.lang.String dataAvatarString = null;

        // Mask 0x3 means both a model change and a full rebind re-read the name and avatar; with
        // no model, both stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.teacherName
                    dataTeacherNameString = data.getTeacherName();
                    // read data.avatar
                    dataAvatarString = data.getAvatar();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar string goes to ImageLoader.load with ic_avatar_default given for both
            // drawable arguments.
            image.ImageLoader.load(this.ivAvatar, dataAvatarString, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_avatar_default), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_avatar_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, dataTeacherNameString);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener sits on the root view, so a tap anywhere in the row reaches the model.
            binding.BindingAdapters.setOnClick(this.mboundView0, this.mCallback77);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no model set, a tap does nothing.
        com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel data = mData;
        if (data != null) {
            data.action();
        }
    }
}
