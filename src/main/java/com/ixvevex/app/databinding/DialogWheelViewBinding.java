/*
 * Abstract data-binding base for the wheel dialog layout. It holds the day, month and year
 * WheelView references passed in by the subclass constructor, and it keeps the bound
 * WheelViewDialogVModel in mData. A subclass implements setData, which stores the model, and
 * getData reads that model back.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.dialog.WheelViewDialogVModel;

/**
 * Binding of dialog_wheel_view.xml, the birthday picker: year, month and day wheels.
 */
public abstract class DialogWheelViewBinding extends ViewDataBinding {
    @NonNull
    public final com.contrarywind.view.WheelView day;
    @NonNull
    public final com.contrarywind.view.WheelView month;
    @NonNull
    public final com.contrarywind.view.WheelView year;

    /**
     * Null until the subclass's setData stores a model. That setData writes this field before it
     * notifies BR.data.
     */
    @Bindable
    protected WheelViewDialogVModel mData;

    protected DialogWheelViewBinding(Object bindingComponent, View root, int localFieldCount, com.contrarywind.view.WheelView day, com.contrarywind.view.WheelView month, com.contrarywind.view.WheelView year) {
        super(bindingComponent, root, localFieldCount);
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public abstract void setData(@Nullable WheelViewDialogVModel data);

    @Nullable
    public WheelViewDialogVModel getData() {
        return mData;
    }
}
