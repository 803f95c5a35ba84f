/*
 * Shows whether materials were used and, if so, the material rows and a link to them. The model's
 * isSelectable flag switches between editable radio buttons and a read-only yes/no text.
 * executeBindings registers the used ObservableBoolean in slot 1 and derives every visibility and
 * text from it and from isSelectable. A tap on the link reaches onMaterialSelect through
 * ClickHandler and _internalCallbackOnClick.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordMaterialVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_record_material.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmRecordMaterialBindingImpl extends ItemFarmRecordMaterialBinding implements callback.ClickHandler.Listener {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Puts rb_no at index 5; the views found through binding tags fill indices 0 to 4.
        sViewsWithIds.put(R.id.rb_no, 5);
    }

    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    private long mDirtyFlags = -1L;

    public ItemFarmRecordMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemFarmRecordMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the selection container and index 1 the radio group; the two slots are for
        // the model and for used.
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[3], (android.widget.RadioButton) bindings[5], (android.widget.RadioGroup) bindings[1]);
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView4 = (android.widget.TextView) bindings[4];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        binding.BindingAdapters.setOnClick(mboundView4, new callback.ClickHandler(this, 4));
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
        setData((ItemFarmRecordMaterialVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmRecordMaterialVModel data) {
        // Re-points the model listener before storing the new model and scheduling the rebind.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change of used arrives on slot 1 and sets bit 2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemFarmRecordMaterialVModel data = mData;
        androidx.databinding.ObservableBoolean used = data == null ? null : data.isUsed();
        updateRegistration(1, used);
        // A missing model or used field counts as not used.
        boolean isUsed = used != null && used.get();
        // isSelectable is read as a plain value, so a change to it reaches the views only on the
        // next rebind.
        boolean selectable = data != null && data.isSelectable();
        // Example: selectable true and used true shows the radio group, hides the yes/no text,
        // shows the container and the link, and labels the link str_pick_material. Selectable
        // false and used false hides the group and shows the text as str_calendar_no, with the
        // container and link hidden.
        binding.BindingAdapters.setVisible(rgUse, selectable);
        binding.BindingAdapters.setVisible(mboundView2, !selectable);
        // The yes/no text is set even while it is hidden, so it is already correct when the row
        // turns read-only.
        mboundView2.setText(isUsed ? R.string.str_calendar_yes : R.string.str_calendar_no);
        binding.BindingAdapters.setVisible(llySelection, isUsed);
        binding.BindingAdapters.setVisible(mboundView4, isUsed);
        mboundView4.setText(selectable ? R.string.str_pick_material : R.string.str_show_material);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemFarmRecordMaterialVModel data = mData;
        if (data == null) {
            return;
        }
        // onMaterialSelect gets the tapped link view; only sourceId 4 is registered, so it is not
        // checked.
        data.onMaterialSelect(view);
    }
}
