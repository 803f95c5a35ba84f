/*
 * Declares the tab title binding's model slot, together with static helpers that create the
 * binding. inflate expands item_date_time_tab through the default binding component, and bind
 * attaches to a view already inflated from that layout. The Impl subclass fills mData in setData.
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
import com.ixvevex.app.viewmodel.calendar.ItemDateTimeTabVModel;

/**
 * Binding of item_date_time_tab.xml: a tab title of the date-time picker.
 */
public abstract class ItemDateTimeTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemDateTimeTabVModel mData;

    protected ItemDateTimeTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemDateTimeTabVModel data);

    @Nullable
    public ItemDateTimeTabVModel getData() {
        return mData;
    }

    @NonNull
    public static ItemDateTimeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The data binding library picks the concrete binding registered for this layout id;
        // attachToRoot decides whether the new view is also added to root.
        return ViewDataBinding.<ItemDateTimeTabBinding>inflateInternal(inflater, R.layout.item_date_time_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDateTimeTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view gets no layout params from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ItemDateTimeTabBinding bind(@NonNull View view) {
        return (ItemDateTimeTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_date_time_tab);
    }
}
