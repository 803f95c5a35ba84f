/*
 * Shows a task's name and details from PlantMatterDetailVModel and toggles the add-record button.
 * executeBindings reads the model's matter, info and enableRecord observables, registers them in
 * slots 1 to 3 and writes them to three TextViews. A null model or a null field gives null text
 * and a hidden button. Each observed change ORs its slot's bit into mDirtyFlags, which
 * hasPendingBindings tests against zero.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.PlantMatterDetailVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds view_plant_matter_detail.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ViewPlantMatterDetailBindingImpl extends ViewPlantMatterDetailBinding implements callback.ClickHandler.Listener {

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ViewPlantMatterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four entries: 0 is the root, and 1 to 3 are the TextViews for the name, the details and
        // the record button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ViewPlantMatterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 for the model, 1 for matter, 2 for info and 3 for enableRecord.
        super(bindingComponent, root, 4);
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the binding tags of the mapped views; null entries are skipped.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Source id 3 is passed in, but _internalCallbackOnClick does not look at it.
        binding.BindingAdapters.setOnClick(mboundView3, new callback.ClickHandler(this, 3));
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
        setData((PlantMatterDetailVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PlantMatterDetailVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // One bit per slot. For example, a change to info (slot 2) ORs in 1L << 2 = 4, so
            // flags of 0 become 4 and hasPendingBindings returns true.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change during binding sets a bit again and gets another
            // pass.
            mDirtyFlags = 0;
        }
        PlantMatterDetailVModel data = mData;
        // With a null model every field is null, and updateRegistration with null drops the old
        // listener in that slot.
        androidx.databinding.ObservableField<String> matter = data == null ? null : data.getMatter();
        updateRegistration(1, matter);
        androidx.databinding.ObservableField<String> info = data == null ? null : data.getInfo();
        updateRegistration(2, info);
        androidx.databinding.ObservableBoolean enableRecord = data == null ? null : data.getEnableRecord();
        updateRegistration(3, enableRecord);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, matter == null ? null : matter.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, info == null ? null : info.get());
        // The button is visible only when enableRecord exists and is true, so a null model hides
        // it.
        binding.BindingAdapters.setVisible(mboundView3, enableRecord != null && enableRecord.get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PlantMatterDetailVModel data = mData;
        // Clicks before a model is set do nothing.
        if (data == null) {
            return;
        }
        data.onRecordClick(view);
    }
}
