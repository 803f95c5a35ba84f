/*
 * Keeps the course title row in step with its view model. Slot 0 watches the model, slots 1 to 3
 * watch the title, duration and note fields, and slot 4 watches the like flag; all are registered
 * again on each bind. Any change sets the dirty flag, and the next executeBindings rewrites every
 * view. That includes the star image, chosen from the two framework star drawables by the like
 * flag. Two click handlers, with ids 1 and 2, share one callback that dispatches on that id to
 * like or forward.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTitleVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_course_details_title.xml: title, duration and note, the like star (filled when liked) with its click,
 * and the share click. Slot 0 is the model, slots 1 to 4 its fields; a new model or any change rebinds everything.
 */
public class ItemCourseDetailsTitleBindingImpl extends ItemCourseDetailsTitleBinding implements callback.ClickHandler.Listener {
    /**
     * views[1] to views[3] show title, duration and note; views[4] is the star (click id 1) and
     * views[5] the share view (click id 2); views[0] only has its tag cleared.
     */
    private final View[] views = new View[6];
    private boolean dirty = true;

    public ItemCourseDetailsTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemCourseDetailsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: the model and the four fields watched in executeBindings.
        super(bindingComponent, root, 5);
        for (int i = 0; i < 6; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        views[4].setOnClickListener(new callback.ClickHandler(this, 1));
        views[5].setOnClickListener(new callback.ClickHandler(this, 2));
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
        setData((ItemCourseDetailsTitleVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemCourseDetailsTitleVModel data) {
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

    private <T> T watch(int slot, @Nullable ObservableField<T> field) {
        updateRegistration(slot, field);
        return field == null ? null : field.get();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        ItemCourseDetailsTitleVModel d = mData;
        TextViewBindingAdapter.setText((TextView) views[1], watch(1, d == null ? null : d.getTitle()));
        TextViewBindingAdapter.setText((TextView) views[2], watch(2, d == null ? null : d.getDuration()));
        TextViewBindingAdapter.setText((TextView) views[3], watch(3, d == null ? null : d.getLocalDesc()));
        ObservableBoolean isLike = d == null ? null : d.isLike();
        // The like flag is an ObservableBoolean, not an ObservableField, so it is registered
        // directly instead of through watch.
        updateRegistration(4, isLike);
        // A missing model or flag counts as not liked, which gives the empty star.
        int star = isLike != null && isLike.get() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off;
        ((ImageView) views[4]).setImageDrawable(ContextCompat.getDrawable(views[4].getContext(), star));
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        if (mData == null) {
            return;
        }
        // Id 1 comes from the star's handler; any other id, here the share handler's 2, runs
        // actionForward.
        if (sourceId == 1) {
            mData.actionLike();
        } else {
            mData.actionForward();
        }
    }
}
