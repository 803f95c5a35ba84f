/*
 * Declares the date-time picker binding's tab and pager containers and its model field, and offers
 * static factories. The inflate overloads inflate dialog_date_time_picker through the data binding
 * framework with the default component. bind attaches a binding to a view that already holds that
 * layout. Each factory returns the subclass, typed as this class.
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
import com.ixvevex.app.viewmodel.calendar.DialogDateTimePickerVModel;

/**
 * Binding of dialog_date_time_picker.xml: cancel and confirm, and the containers of the tabs and of the date / time pages.
 */
public abstract class DialogDateTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeTablayout;

    @NonNull
    public final android.widget.FrameLayout includeViewpager;

    /**
     * Bindable model, null until the subclass's setData stores one.
     */
    @Bindable
    protected DialogDateTimePickerVModel mData;

    protected DialogDateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeTablayout, android.widget.FrameLayout includeViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTablayout = includeTablayout;
        this.includeViewpager = includeViewpager;
    }

    public abstract void setData(@Nullable DialogDateTimePickerVModel data);

    @Nullable
    public DialogDateTimePickerVModel getData() {
        return mData;
    }

    @NonNull
    public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so binding adapters come from the app-wide
        // component if one has been set.
        return ViewDataBinding.<DialogDateTimePickerBinding>inflateInternal(inflater, R.layout.dialog_date_time_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static DialogDateTimePickerBinding bind(@NonNull View view) {
        // The view must have been inflated from this layout, because the framework builds the
        // binding type from the layout id given here.
        return (DialogDateTimePickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_date_time_picker);
    }
}
