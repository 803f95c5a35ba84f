/*
 * Concrete binding for a course card. It loads the cover URL into an ImageView through ImageLoader
 * and writes the title and description, all read from observable fields that are registered in
 * slots 1 to 3 on each bind. A single boolean flag takes the place of bit masks; invalidateAll,
 * setData and any field change set it, and executeBindings clears it. The click listener is
 * attached once, in the constructor, to the root. It calls actionItem on whatever model is bound
 * when the tap happens.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.classroom.ItemClassroomContentVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_classroom_content.xml: cover, title and description; a click on the card opens the course. Slot 0 is the
 * model, slots 1 to 3 its fields; a new model or any change rebinds everything.
 */
public class ItemClassroomContentBindingImpl extends ItemClassroomContentBinding implements callback.ClickHandler.Listener {
    @NonNull
    private final ImageView cover;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView desc;
    /**
     * Starts true so the binding reports pending work before its first bind.
     */
    private boolean dirty = true;

    public ItemClassroomContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four bindings: the root at 0, then cover, title and description at 1 to 3; no
        // id map is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemClassroomContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        // Clears the tags the views carry from the layout; setRootTag then tags the root with this
        // binding.
        for (int i = 0; i < 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        cover = (ImageView) bindings[1];
        title = (TextView) bindings[2];
        desc = (TextView) bindings[3];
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
        setData((ItemClassroomContentVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemClassroomContentVModel data) {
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
     * Handles null without failing: with no model the field is null, the slot is unregistered and
     * null comes back. For example, data null gives cover, title and desc all null.
     */
    private <T> T watch(int slot, @Nullable ObservableField<T> field) {
        updateRegistration(slot, field);
        return field == null ? null : field.get();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // Unlike the other bindings, this does not return on a null model, so setData(null) writes
        // null to all three views.
        ItemClassroomContentVModel data = mData;
        // Resolved on each bind and passed as both drawable arguments of ImageLoader.load.
        android.graphics.drawable.Drawable placeholder = AppCompatResources.getDrawable(cover.getContext(), R.drawable.shape_image_placeholder);
        image.ImageLoader.load(cover, watch(1, data == null ? null : data.getCoverUrl()), placeholder, placeholder);
        TextViewBindingAdapter.setText(title, watch(2, data == null ? null : data.getTitle()));
        TextViewBindingAdapter.setText(desc, watch(3, data == null ? null : data.getDesc()));
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        // The listener stays on the root even when no model is bound; a tap then does nothing.
        if (mData != null) {
            mData.actionItem();
        }
    }
}
