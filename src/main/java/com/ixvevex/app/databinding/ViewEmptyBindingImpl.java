/*
 * Copies the empty-state model's settings onto the root column, the icon and the hint each time a
 * pass runs. The model holds observable slot 0 and its hint-size observable holds slot 1. A change
 * in either, a new model or invalidateAll sets the flags to 1 and schedules executeBindings. With
 * no model, the pass clears the flags and leaves every view as it was.
 */
package com.ixvevex.app.databinding;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.viewmodel.main.PageEmptyVModel;

import binding.BindingAdapters;
import binding.LayoutBindingAdapters;
import binding.TextBindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds view_empty.xml: gravity and top offset of the column, the icon (gone for 0) and the hint's
 * text, color, px size (slot 1) and margin.
 */
public class ViewEmptyBindingImpl extends ViewEmptyBinding {
    private final LinearLayout column;
    private final ImageView icon;
    private final TextView hint;
    private long mDirtyFlags = -1L;

    public ViewEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is needed: the root and both children are found by binding tags, which gives a
        // 3-entry array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        // Index 0 is the root, so the column is the root view itself.
        column = (LinearLayout) bindings[0];
        icon = (ImageView) bindings[1];
        hint = (TextView) bindings[2];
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
        setData((PageEmptyVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PageEmptyVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every slot sets the same bit, because each pass rebinds every view anyway.
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PageEmptyVModel data = mData;
        if (data == null) return;
        // Re-registered on each pass, so a replaced hint-size observable takes over slot 1.
        updateRegistration(1, data.getHintSize());
        column.setGravity(data.getGravity());
        column.setPadding(0, data.getMarginTop(), 0, 0);
        BindingAdapters.setVisible(icon, data.getIconRes() != 0);
        // Example: an icon res of 0 hides the icon and skips setImageResource, so the icon keeps
        // its previous image.
        if (data.getIconRes() != 0) icon.setImageResource(data.getIconRes());
        hint.setText(data.getHintRes());
        // The model gives a color resource id, which is resolved through the hint's context.
        hint.setTextColor(ContextCompat.getColor(hint.getContext(), data.getHintColor()));
        // The size is in pixels, not sp: a size of 42 gives 42 px text, unaffected by font scale.
        TextBindingAdapters.setTextSize(hint, TypedValue.COMPLEX_UNIT_PX, data.getHintSize().get());
        LayoutBindingAdapters.setMargins(hint, 0, data.getHintMargin(), 0, 0);
    }
}
