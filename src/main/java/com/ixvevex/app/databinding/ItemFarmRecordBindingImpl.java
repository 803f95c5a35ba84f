/*
 * Connects one farm record row to its ItemFarmRecordVModel. setData stores the model, registers it
 * in listener slot 0 and schedules a rebind. executeBindings then reads the record and the divider
 * flag and writes the two texts and the divider visibility, registering the divider
 * ObservableBoolean in slot 1. onFieldChange and the other methods share mDirtyFlags under the
 * same lock. A tap on the root row returns through ClickHandler to _internalCallbackOnClick, which
 * forwards it to the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_farm_record.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ItemFarmRecordBindingImpl extends ItemFarmRecordBinding implements callback.ClickHandler.Listener {

    /**
     * Maps R.id.include_recycler to index 4 of the bindings array, so mapBindings finds that view
     * by id and the constructor can hand it to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.include_recycler, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemFarmRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFarmRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of listener slots: 0 for the model and 1 for the divider observable.
        super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[4]);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView3 = (android.view.View) bindings[3];
        // Clears the tags that mapBindings used to find the views; setRootTag must come after this
        // loop, or the loop would wipe the root's binding tag.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        binding.BindingAdapters.setOnClick(mboundView0, new callback.ClickHandler(this, 0));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set, which is enough because any nonzero value makes executeBindings
            // rebind every view.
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
        // Returns false for any variable other than BR.data, so the caller knows it was not
        // applied; a value of the wrong type fails the cast.
        if (BR.data != variableId) {
            return false;
        }
        setData((ItemFarmRecordVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemFarmRecordVModel data) {
        // Moves the listener from the old model to the new one before the field is replaced.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a divider change arrives on slot 1 and sets bit 1L << 1 = 2; returning true
            // makes the base class schedule the rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means a change that arrives during the rebind sets a bit again and is
            // bound next time instead of being lost.
            mDirtyFlags = 0;
        }
        ItemFarmRecordVModel data = mData;
        androidx.databinding.ObservableBoolean divider = data == null ? null : data.getDividerVisible();
        // Registration is redone on each rebind, so it follows the current model's divider; with
        // no model, null is registered and the divider is hidden.
        updateRegistration(1, divider);
        com.ixvevex.app.http.response.CalendarRecordResponse record = data == null ? null : data.getRecord();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, record == null ? null : record.getExecuteTime());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, record == null ? null : record.getContent());
        binding.BindingAdapters.setVisible(mboundView3, divider != null && divider.get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemFarmRecordVModel data = mData;
        if (data == null) {
            return;
        }
        // sourceId is not checked because the root is the only view given a ClickHandler.
        data.onClick();
    }
}
