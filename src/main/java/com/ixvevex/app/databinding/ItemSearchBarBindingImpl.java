/*
 * Applies an ItemSearchBarVModel to a search bar: a background color from a color resource, left
 * and right margins, and the visibility of a voice icon. Taps on the bar call onSearchClick on the
 * current model. The model is observed in slot 0 and its four observables in slots 1 to 4. Any
 * change sets the single dirty flag, and the next pass reapplies all of them.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.viewmodel.main.ItemSearchBarVModel;

import binding.BindingAdapters;
import binding.LayoutBindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds item_search_bar.xml: the bar's color resource and side margins, the voice icon and the
 * click (slots 1-4).
 */
public class ItemSearchBarBindingImpl extends ItemSearchBarBinding {
    private final View bar;
    private final View voice;
    private long mDirtyFlags = -1L;

    public ItemSearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three indexes: the root at 0, which is not kept, the bar at 1 and the voice icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        bar = (View) bindings[1];
        voice = (View) bindings[2];
        // The click goes on the bar view at index 1, not on the root, and reads mData at tap time.
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.onSearchClick(); });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (variableId != BR.data) return false;
        setData((ItemSearchBarVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemSearchBarVModel data) {
        updateRegistration(0, data);
        mData = data;
        // Tells listeners on this binding that its data variable changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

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
            mDirtyFlags = 0;
        }
        ItemSearchBarVModel data = mData;
        // With no model the bar keeps its last color, margins and icon state.
        if (data == null) return;
        updateRegistration(1, data.getBackgroundColor());
        updateRegistration(2, data.getMarginLeft());
        updateRegistration(3, data.getMarginRight());
        updateRegistration(4, data.isVoice());
        // getBackgroundColor holds a color resource id, which ContextCompat.getColor resolves
        // against the bar's context.
        bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), data.getBackgroundColor().get()));
        // Passes 0 for the top and bottom margins; only left and right come from the model.
        LayoutBindingAdapters.setMargins(bar, data.getMarginLeft().get(), 0, data.getMarginRight().get(), 0);
        // Only Boolean.TRUE passes true, while FALSE or a null value passes false.
        BindingAdapters.setVisible(voice, Boolean.TRUE.equals(data.isVoice().get()));
    }
}
