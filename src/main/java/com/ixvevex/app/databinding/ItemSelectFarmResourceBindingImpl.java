/*
 * Shows one material row made of a check box, the material name and an editable quantity, and
 * keeps the quantity two-way. setData registers the model in slot 0. executeBindings registers the
 * quantity and selected observables in slots 1 and 2 and copies values into the views. Typing
 * writes back through a text watcher, and tapping the row hands the clicked view to the model's
 * onSelect.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemSelectFarmResourceVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_select_farm_resource.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemSelectFarmResourceBindingImpl extends ItemSelectFarmResourceBinding implements callback.ClickHandler.Listener {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    private long mDirtyFlags = -1L;

    public ItemSelectFarmResourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are mapped: the row, the check box, the name and the quantity field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemSelectFarmResourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView1 = (android.widget.CheckBox) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView3 = (android.widget.EditText) bindings[3];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // The click handler is installed once here rather than on every bind pass, and it reads
        // mData at tap time.
        binding.BindingAdapters.setOnClick(mboundView0, new callback.ClickHandler(this, 0));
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
        setData((ItemSelectFarmResourceVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemSelectFarmResourceVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // One bit per slot: the model is 1, quantity is 2 and selected is 4; executeBindings
            // ignores which bit is set.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read because every view is rebound on every
            // pass.
            mDirtyFlags = 0;
        }
        ItemSelectFarmResourceVModel data = mData;
        androidx.databinding.ObservableField<String> quantity = data == null ? null : data.getQuantity();
        // Registering null clears slot 1, so a null model leaves no listener on the previous
        // model's quantity.
        updateRegistration(1, quantity);
        androidx.databinding.ObservableBoolean selected = data == null ? null : data.isSelected();
        updateRegistration(2, selected);
        // The check box is unchecked when there is no model or no selected field.
        mboundView1.setChecked(selected != null && selected.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, data == null ? null : data.getResource().getName());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, quantity == null ? null : quantity.get());
        // The after-change lambda reads mData at typing time and stores the text into quantity,
        // which marks slot 1 dirty. On the next pass, setText sees the same text and leaves the
        // field alone, so no loop forms.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, data == null ? null : data.onNumChanged(), () -> {
            if (mData != null) {
                mData.getQuantity().set(mboundView3.getText().toString());
            }
        });
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemSelectFarmResourceVModel data = mData;
        if (data == null) {
            return;
        }
        // The source id is ignored, and the clicked view is passed on to the model.
        data.onSelect(view);
    }
}
