/*
 * Shows one tab title whose typeface the view model can switch. The model is observed in slot 0
 * and its typeface ObservableInt in slot 1, which is registered again on each bind. A change in
 * either ORs its slot bit into mDirtyFlags. executeBindings then clears all bits and rewrites both
 * the title text and the typeface.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemDateTimeTabVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_date_time_tab.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemDateTimeTabBindingImpl extends ItemDateTimeTabBinding {

    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Bit n means slot n changed; bit 0 also stands for a new model or for invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDateTimeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemDateTimeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two slots: the model and its typeface field.
        super(bindingComponent, root, 2);
        mboundView0 = (android.widget.TextView) bindings[0];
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
        setData((ItemDateTimeTabVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemDateTimeTabVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A typeface change in slot 1 gives 1 << 1 = 2, so the flags become 2 if nothing else
            // was pending.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemDateTimeTabVModel data = mData;
        androidx.databinding.ObservableInt typeface = data == null ? null : data.getTypeface();
        updateRegistration(1, typeface);
        // The title is read once per bind and not observed, so a changed title shows only after
        // some other rebind.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView0, data == null ? null : data.getTitle());
        // Without a model or typeface field the typeface falls back to Typeface.NORMAL.
        binding.TextBindingAdapters.setTypeface(mboundView0, typeface == null ? android.graphics.Typeface.NORMAL : typeface.get());
    }
}
