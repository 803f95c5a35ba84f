/*
 * Abstract binding for the date picker layout: it holds the day, month and year WheelViews and the
 * model, and provides the static factories. inflate and bind both go through the default
 * DataBindingComponent, so the binder mapper decides which concrete class is returned for
 * page_date_picker.
 */
package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.PageDatePickerVModel;

/**
 * Binding of page_date_picker.xml: the year, month and day wheels.
 */
public abstract class PageDatePickerBinding extends ViewDataBinding {
    @NonNull
    public final com.contrarywind.view.WheelView wvDay;

    @NonNull
    public final com.contrarywind.view.WheelView wvMonth;

    @NonNull
    public final com.contrarywind.view.WheelView wvYear;

    @Bindable
    protected PageDatePickerVModel mData;

    protected PageDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.contrarywind.view.WheelView wvDay, com.contrarywind.view.WheelView wvMonth, com.contrarywind.view.WheelView wvYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wvDay = wvDay;
        this.wvMonth = wvMonth;
        this.wvYear = wvYear;
    }

    public abstract void setData(@Nullable PageDatePickerVModel data);

    @Nullable
    public PageDatePickerVModel getData() {
        return mData;
    }

    /**
     * Inflates page_date_picker under root; with attachToRoot false the root only supplies layout
     * parameters, and the caller adds the returned binding's root view.
     */
    @NonNull
    public static PageDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PageDatePickerBinding>inflateInternal(inflater, R.layout.page_date_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shortcut with no parent, so the layout gets no layout parameters from a parent.
     */
    @NonNull
    public static PageDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Hands an already inflated view and this layout id to DataBindingUtil, which asks the binder
     * mapper for the matching binding.
     */
    public static PageDatePickerBinding bind(@NonNull View view) {
        return (PageDatePickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_date_picker);
    }
}
