/*
 * Abstract face of the time picker binding. It keeps the hour and minute wheels handed in by the
 * concrete subclass, and the picker model set through setData. The static methods inflate
 * page_time_picker, or wrap a view already inflated from it, using the library's default
 * component. The library supplies the concrete subclass.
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
import com.ixvevex.app.viewmodel.calendar.PageTimePickerVModel;

/**
 * Binding of page_time_picker.xml: the hour and minute wheels.
 */
public abstract class PageTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final com.contrarywind.view.WheelView wvHour;

    @NonNull
    public final com.contrarywind.view.WheelView wvMinute;

    /**
     * Set by the subclass's setData and returned by getData. It stays null until a model is given.
     */
    @Bindable
    protected PageTimePickerVModel mData;

    protected PageTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.contrarywind.view.WheelView wvHour, com.contrarywind.view.WheelView wvMinute) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wvHour = wvHour;
        this.wvMinute = wvMinute;
    }

    public abstract void setData(@Nullable PageTimePickerVModel data);

    @Nullable
    public PageTimePickerVModel getData() {
        return mData;
    }

    @NonNull
    public static PageTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PageTimePickerBinding>inflateInternal(inflater, R.layout.page_time_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and the caller adds it where
        // needed.
        return inflate(inflater, null, false);
    }

    public static PageTimePickerBinding bind(@NonNull View view) {
        return (PageTimePickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_time_picker);
    }
}
