/*
 * Shows one profile row from an ItemPerfectInformationVModel: a mark view shown or hidden by
 * getShow, a label, and a value whose text and color come from observables. A tap on the root
 * calls actionInput on whichever model is current when the tap happens. setData and every observed
 * change set the dirty flag. The following pass re-registers the content and color observables in
 * slots 1 and 2 and rewrites all three views.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.login.item.ItemPerfectInformationVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds item_perfect_information.xml: the required mark, the label, the value with its color
 * (slots 1-2) and the row click.
 */
public class ItemPerfectInformationBindingImpl extends ItemPerfectInformationBinding {
    private final View mark;
    private final TextView label;
    private final TextView value;
    private long mDirtyFlags = -1L;

    public ItemPerfectInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the clickable root at 0, then the mark, label and value at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemPerfectInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        mark = (View) bindings[1];
        label = (TextView) bindings[2];
        value = (TextView) bindings[3];
        // The listener reads mData when the tap happens, so it follows later setData calls and
        // does nothing while the model is null.
        BindingAdapters.setOnClick((View) bindings[0], v -> { if (mData != null) mData.actionInput(); });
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
        setData((ItemPerfectInformationVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemPerfectInformationVModel data) {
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
        ItemPerfectInformationVModel data = mData;
        // A null model leaves the row as it was last bound.
        if (data == null) return;
        updateRegistration(1, data.getContent());
        updateRegistration(2, data.getColor());
        // getShow and getLabel have no slot of their own, so they are refreshed only when some
        // other change triggers a pass.
        BindingAdapters.setVisible(mark, data.getShow());
        TextViewBindingAdapter.setText(label, data.getLabel());
        TextViewBindingAdapter.setText(value, data.getContent().get());
        // setTextColor takes a color value, not a resource id, so getColor must hold a resolved
        // color.
        value.setTextColor(data.getColor().get());
    }
}
