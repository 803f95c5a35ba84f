/*
 * Turns an ItemLiveCourseVModel into a live course row. setData registers the model and schedules
 * a rebind. executeBindings reads the live's cover and status plus two observable strings, and
 * registers each so that a later change reaches onFieldChange and schedules another pass. One
 * dirty bit stands for every kind of change, so each pass redraws all four views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.http.response.LiveResponse;
import com.ixvevex.app.view.live.ItemLiveCourseVModel;
import image.ImageLoader;
import io.galvafen.mvvm.BR;

/**
 * Binds item_live_course.xml: the live's cover and status, title (slot 1) and date (slot 2); a click on the row
 * goes to onClick.
 */
public class ItemLiveCourseBindingImpl extends ItemLiveCourseBinding implements ClickHandler.Listener {
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private long mDirtyFlags = -1L;

    public ItemLiveCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: index 0 is the root row, 1 the cover image, and 2 to 4 the three
        // texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemLiveCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        // The views were located by their tags during mapping, and the tags are cleared once the
        // references are held.
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        mboundView1 = (ImageView) bindings[1];
        mboundView2 = (TextView) bindings[2];
        mboundView3 = (TextView) bindings[3];
        mboundView4 = (TextView) bindings[4];
        // Attached once with source id 1, so later rebinds never replace this listener.
        BindingAdapters.setOnClick((View) bindings[0], new ClickHandler(this, 1));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit means a full rebind. The initial -1 is replaced here before anything
            // reads it.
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
        setData((ItemLiveCourseVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemLiveCourseVModel data) {
        // The model is registered before it is stored, so property changes it notifies reach
        // onFieldChange. A previous model in slot 0 is unregistered.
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
            // Cleared before the model is read, so a change that arrives mid-bind marks the
            // binding dirty again and earns another pass.
            mDirtyFlags = 0;
        }
        ItemLiveCourseVModel data = mData;
        // With no model the views keep their last content.
        if (data == null) {
            return;
        }
        LiveResponse live = data.getLive();
        Drawable placeholder = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_image_placeholder);
        ImageLoader.load(mboundView1, live.getCover(), placeholder, placeholder);
        mboundView2.setText(live.getStatusString());
        TextViewBindingAdapter.setText(mboundView3, text(1, data.getTitle()));
        TextViewBindingAdapter.setText(mboundView4, text(2, data.getDate()));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is looked up at click time. With none bound the click is dropped, and sourceId
        // is not checked.
        ItemLiveCourseVModel data = mData;
        if (data == null) {
            return;
        }
        data.onClick(view);
    }

    private String text(int slot, androidx.databinding.ObservableField<String> field) {
        // Registering again at a fixed slot on each pass keeps one listener per slot, so a new
        // model's field replaces the old model's field there.
        updateRegistration(slot, field);
        return field.get();
    }
}
