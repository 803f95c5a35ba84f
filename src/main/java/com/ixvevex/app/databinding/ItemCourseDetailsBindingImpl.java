/*
 * Keeps one lesson card in step with its view model. The model sits in observable slot 0, and each
 * of its five observable fields gets its own slot. Each field is registered again through watch on
 * every bind, so a field object the model replaces is followed. A single boolean takes the place
 * of a bit mask: any registered change sets it, and executeBindings clears it before reading. A
 * click on the card's root calls the model's action, which is looked up when the click happens.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.classroom.ItemCourseDetailsVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_course_details.xml: the card's width (pixels, or -1 to fill) and background, the lesson's title,
 * description and duration, and the click that picks the lesson. Slot 0 is the model, slots 1 to 5 its fields; a new
 * model or any change rebinds everything.
 */
public class ItemCourseDetailsBindingImpl extends ItemCourseDetailsBinding implements callback.ClickHandler.Listener {
    /**
     * views[0] receives size and background; views[1] to views[3] receive title, description and
     * duration, in the order of the bindings array.
     */
    private final View[] views = new View[4];
    private boolean dirty = true;

    public ItemCourseDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: the model plus its width, background, title, description and
        // duration fields.
        super(bindingComponent, root, 6);
        for (int i = 0; i < 4; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        root.setOnClickListener(new callback.ClickHandler(this, 1));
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
        setData((ItemCourseDetailsVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemCourseDetailsVModel data) {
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
     * Moves the listener for slot onto field, dropping the one registered before, and returns the
     * field's current value, or null when the model or field is absent.
     */
    private <T> T watch(int slot, @Nullable ObservableField<T> field) {
        updateRegistration(slot, field);
        return field == null ? null : field.get();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the fields are read, so a change that lands during
            // binding sets it again and causes another pass.
            dirty = false;
        }
        ItemCourseDetailsVModel d = mData;
        Integer width = watch(1, d == null ? null : d.getWidth());
        // A missing model or width passes 0 as the width; the height argument is always 0 here.
        binding.LayoutBindingAdapters.setSize(views[0], width == null ? 0 : width, 0);
        binding.LayoutBindingAdapters.setBackgroundDrawable(views[0], watch(2, d == null ? null : d.getBackground()));
        TextViewBindingAdapter.setText((TextView) views[1], watch(3, d == null ? null : d.getTitle()));
        TextViewBindingAdapter.setText((TextView) views[2], watch(4, d == null ? null : d.getDesc()));
        TextViewBindingAdapter.setText((TextView) views[3], watch(5, d == null ? null : d.getDuration()));
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        if (mData != null) {
            mData.action();
        }
    }
}
