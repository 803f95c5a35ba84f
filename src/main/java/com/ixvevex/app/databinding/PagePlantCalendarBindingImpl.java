/*
 * Keeps the calendar page's month label in step with the model's date field, and forwards taps on
 * the two month arrows and the add button to the model. The model occupies observable slot 0 and
 * its date field slot 1. A change in either ORs its bit into mDirtyFlags, and the library
 * schedules executeBindings, which clears the flags, re-registers the date field and copies its
 * text. Clicks come back through ClickHandler with the source ids set in the constructor.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.PagePlantCalendarVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds page_plant_calendar.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class PagePlantCalendarBindingImpl extends PagePlantCalendarBinding implements callback.ClickHandler.Listener {

    /**
     * Maps id-only views to their index in the bindings array: the calendar at 5 and the content
     * frame at 6. These come after the root at 0 and the tagged views 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv_calendar, 5);
        sViewsWithIds.put(R.id.fly_content, 6);
    }

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Bit n means slot n changed. The value -1 marks everything dirty until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public PagePlantCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PagePlantCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for the model and slot 1 for its date field.
        super(bindingComponent, root, 2, (com.haibin.calendarview.CalendarView) bindings[5], (android.widget.FrameLayout) bindings[6]);
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView3 = (android.widget.ImageView) bindings[3];
        mboundView4 = (android.widget.TextView) bindings[4];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Ids 1, 3 and 4 are the cases of _internalCallbackOnClick: previous month, next month and
        // add record.
        binding.BindingAdapters.setOnClick(mboundView1, new callback.ClickHandler(this, 1));
        binding.BindingAdapters.setOnClick(mboundView3, new callback.ClickHandler(this, 3));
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
        setData((PagePlantCalendarVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PagePlantCalendarVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: the date field in slot 1 changes, so 1L << 1 = 2 is ORed in. Returning true
            // makes the library schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are read, so a change during the pass sets a bit again and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        PagePlantCalendarVModel data = mData;
        androidx.databinding.ObservableField<String> date = data == null ? null : data.getDate();
        // Done on every pass, so a new ObservableField from the model replaces the old one in slot
        // 1. A null field unregisters the slot.
        updateRegistration(1, date);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, date == null ? null : date.get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PagePlantCalendarVModel data = mData;
        // Taps made while no model is set do nothing.
        if (data == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                data.onPreviousMonthClick(view);
                break;
            case 3:
                data.onNextMonthClick(view);
                break;
            case 4:
                data.onAddRecordClick(view);
                break;
            default:
                break;
        }
    }
}
