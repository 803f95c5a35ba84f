/*
 * Concrete binding for the wheel dialog. The constructor maps the layout's views into a
 * seven-element array, wires three click listeners that forward to the current model, and
 * schedules a first bind. A single dirty flag records that a rebind is pending; setData,
 * invalidateAll and any observed change set it. executeBindings clears the flag and, when a model
 * is set, copies the model's title text into the title view. Slot 0 watches the model and slot 1
 * watches its title observable.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.login.dialog.WheelViewDialogVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds dialog_wheel_view.xml: the title (slot 1), cancel, submit and a tap on the dim area; the
 * wheels are found by id.
 */
public class DialogWheelViewBindingImpl extends DialogWheelViewBinding {
    /**
     * Gives the wheel ids their indexes in the bindings array, so mapBindings puts year at 4,
     * month at 5 and day at 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.year, 4);
        sViewsWithIds.put(R.id.month, 5);
        sViewsWithIds.put(R.id.day, 6);
    }

    private final TextView title;
    /**
     * Starts at -1 so hasPendingBindings reports true before the first bind. After that it only
     * takes the values 1 (pending) or 0 (bound).
     */
    private long mDirtyFlags = -1L;

    public DialogWheelViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogWheelViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes day, month and year in that order, so the array is read in
        // reverse: 6, 5, 4.
        super(bindingComponent, root, 2, (com.contrarywind.view.WheelView) bindings[6], (com.contrarywind.view.WheelView) bindings[5], (com.contrarywind.view.WheelView) bindings[4]);
        title = (TextView) bindings[2];
        // Each lambda reads mData when the click happens. A click before setData, or after the
        // model is set to null, does nothing.
        BindingAdapters.setOnClick((View) bindings[0], v -> { if (mData != null) mData.actionAll(); });
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.actionCancel(); });
        BindingAdapters.setOnClick((View) bindings[3], v -> { if (mData != null) mData.actionSubmit(); });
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
        setData((WheelViewDialogVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable WheelViewDialogVModel data) {
        updateRegistration(0, data);
        mData = data;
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
        WheelViewDialogVModel data = mData;
        if (data == null) return;
        // Registering the title on every bind moves the watch to the new model's title whenever
        // the model is replaced.
        updateRegistration(1, data.getTitle());
        TextViewBindingAdapter.setText(title, data.getTitle().get());
    }
}
