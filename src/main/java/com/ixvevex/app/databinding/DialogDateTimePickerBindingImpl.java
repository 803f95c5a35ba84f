/*
 * Connects the date-time picker dialog's two text views to DialogDateTimePickerVModel. The
 * constructor maps five views, with the tab-layout and view-pager frames at indices 3 and 4. It
 * installs click handlers with source ids 1 and 2 once, and each click reaches
 * _internalCallbackOnClick, which calls whatever model is current. A rebind pass sets no view
 * values: it only clears mDirtyFlags. So setData and field changes only update the flags and the
 * model registration, and a new model takes effect at the next click.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.DialogDateTimePickerVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds dialog_date_time_picker.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class DialogDateTimePickerBindingImpl extends DialogDateTimePickerBinding implements callback.ClickHandler.Listener {

    /**
     * Maps the ids of the two include frames to their slots in the array that mapBindings fills;
     * the constructor reads those slots as indices 3 and 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.include_tablayout, 3);
        sViewsWithIds.put(R.id.include_viewpager, 4);
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 1; zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public DialogDateTimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogDateTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[3], (android.widget.FrameLayout) bindings[4]);
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags left on the mapped views; slots that mapBindings left null are skipped.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        binding.BindingAdapters.setOnClick(mboundView1, new callback.ClickHandler(this, 1));
        binding.BindingAdapters.setOnClick(mboundView2, new callback.ClickHandler(this, 2));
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
        setData((DialogDateTimePickerVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable DialogDateTimePickerVModel data) {
        // Registers the model in local slot 0, so its property changes reach onFieldChange with
        // localFieldId 0, which sets bit 1L << 0 = 1.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        DialogDateTimePickerVModel data = mData;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        DialogDateTimePickerVModel data = mData;
        if (data == null) {
            return;
        }
        // Ids match the handlers set in the constructor: 1 is the first text view (cancel), 2 the
        // second (confirm); any other id does nothing.
        switch (sourceId) {
            case 1:
                data.onCancelClick(view);
                break;
            case 2:
                data.onConfirmClick(view);
                break;
            default:
                break;
        }
    }
}
