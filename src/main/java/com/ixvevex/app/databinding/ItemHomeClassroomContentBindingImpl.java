/*
 * Drives a two-card course row from ItemHomeClassroomContentVModel. executeBindings reads each
 * observable field through watch, which registers that field in its own slot. A change in any
 * field therefore reaches onFieldChange and triggers a full rebind through the single dirty
 * boolean. Clicks on the first and second card go through ClickHandler ids 1 and 2 to actionItem
 * and actionSecondItem.
 */
package com.ixvevex.app.databinding;

import android.graphics.drawable.Drawable;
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
import com.ixvevex.app.viewmodel.classroom.item.ItemHomeClassroomContentVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_home_classroom_content.xml: both cards' cover, title and description, the second card's visibility
 * (invisible, keeping its half of the row, until showSecond) and the two card clicks. Slot 0 is the model, slots 1 to
 * 7 its fields; a new model or any change rebinds everything.
 */
public class ItemHomeClassroomContentBindingImpl extends ItemHomeClassroomContentBinding implements callback.ClickHandler.Listener {
    /**
     * Holds the nine mapped views by layout index. Index 0 supplies the context, 1 and 5 are the
     * clickable cards, 2 and 6 their images, and 3, 4, 7 and 8 their texts.
     */
    private final View[] views = new View[9];
    private boolean dirty = true;

    public ItemHomeClassroomContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ItemHomeClassroomContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight listener slots: slot 0 for the model and slots 1 to 7 for the fields registered in
        // executeBindings.
        super(bindingComponent, root, 8);
        for (int i = 0; i < 9; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        views[1].setOnClickListener(new callback.ClickHandler(this, 1));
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
        setData((ItemHomeClassroomContentVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemHomeClassroomContentVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whichever slot changed, one flag covers them all, so the next executeBindings refreshes
        // every view and re-registers each field.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    /**
     * Registering null drops the listener on that slot, so a null model also stops watching the
     * fields of the previous model; the returned value is then null.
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
        ItemHomeClassroomContentVModel d = mData;
        // The same placeholder drawable serves as both the loading and the error image for both
        // covers.
        Drawable placeholder = AppCompatResources.getDrawable(views[0].getContext(), R.drawable.shape_image_placeholder);
        image.ImageLoader.load((ImageView) views[2], watch(1, d == null ? null : d.getCoverUrl()), placeholder, placeholder);
        TextViewBindingAdapter.setText((TextView) views[3], watch(2, d == null ? null : d.getTitle()));
        TextViewBindingAdapter.setText((TextView) views[4], watch(3, d == null ? null : d.getDesc()));
        // Boolean.TRUE.equals treats a null model, field or value as false, which hides the second
        // card.
        boolean second = Boolean.TRUE.equals(watch(4, d == null ? null : d.getShowSecond()));
        binding.LayoutBindingAdapters.setVisibility(views[5], second ? View.VISIBLE : View.INVISIBLE);
        image.ImageLoader.load((ImageView) views[6], watch(5, d == null ? null : d.getSecondCoverUrl()), placeholder, placeholder);
        TextViewBindingAdapter.setText((TextView) views[7], watch(6, d == null ? null : d.getSecondTitle()));
        TextViewBindingAdapter.setText((TextView) views[8], watch(7, d == null ? null : d.getSecondDesc()));
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        if (mData == null) {
            return;
        }
        if (sourceId == 1) {
            mData.actionItem();
        } else {
            mData.actionSecondItem();
        }
    }
}
