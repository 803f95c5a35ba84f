/*
 * Fills the teacher page from ActivityTeacherDetailsVModel: executeBindings loads the avatar and
 * sets the name, course count and description. Each of those four fields is registered through
 * watch, so a later change triggers onFieldChange and a full rebind. A single dirty boolean
 * replaces bit flags, since every change redoes the same work. The header, refresh layout, tab and
 * pager containers are only located, never bound.
 */
package com.ixvevex.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.classroom.ActivityTeacherDetailsVModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_teacher_details.xml: the teacher's avatar, name, course count and description. Slot 0 is the model,
 * slots 1 to 4 its fields; a new model or any change rebinds everything.
 */
public class ActivityTeacherDetailsBindingImpl extends ActivityTeacherDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fly_header, 5);
        sViewsWithIds.put(R.id.sw_layout, 6);
        sViewsWithIds.put(R.id.include_tab, 7);
        sViewsWithIds.put(R.id.include_view_pager, 8);
    }

    /**
     * Holds the tag-found views at indexes 0 to 4: 1 is the avatar image, and 2 to 4 are the name,
     * course count and description texts.
     */
    private final View[] views = new View[5];
    private boolean dirty = true;

    public ActivityTeacherDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityTeacherDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (FrameLayout) bindings[5], (FrameLayout) bindings[7], (FrameLayout) bindings[8],
                (SmartRefreshLayout) bindings[6]);
        // Only indexes 0 to 4 are tag-found; their tags are cleared after capture.
        for (int i = 0; i < 5; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) {
            return false;
        }
        setData((ActivityTeacherDetailsVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityTeacherDetailsVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    /**
     * Moves the slot's listener to the given field and returns its current value; a null field
     * unregisters the slot and yields null.
     */
    private <T> T watch(int slot, @Nullable ObservableField<T> field) {
        updateRegistration(slot, field);
        return field == null ? null : field.get();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first: a field change during this pass sets dirty again and schedules one
            // more pass.
            dirty = false;
        }
        ActivityTeacherDetailsVModel d = mData;
        // Resolved from the avatar view's context on each rebind and passed as both trailing
        // arguments.
        Drawable avatar = AppCompatResources.getDrawable(views[1].getContext(), R.drawable.ic_avatar_default);
        // With no model, watch unregisters slots 1 to 4 and returns null, so all four views get
        // null values; a later model repopulates them through setData's rebind.
        image.ImageLoader.load((ImageView) views[1], watch(1, d == null ? null : d.getAvatar()), avatar, avatar);
        TextViewBindingAdapter.setText((TextView) views[2], watch(2, d == null ? null : d.getName()));
        TextViewBindingAdapter.setText((TextView) views[3], watch(3, d == null ? null : d.getCourseNum()));
        TextViewBindingAdapter.setText((TextView) views[4], watch(4, d == null ? null : d.getDesc()));
    }
}
