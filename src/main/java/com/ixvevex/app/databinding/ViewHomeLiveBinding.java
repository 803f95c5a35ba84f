package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.HomeLiveVModel;

/**
 * Binding of view_home_live.xml, the home live card: cover, title and the countdown or live state.
 */
public abstract class ViewHomeLiveBinding extends ViewDataBinding {
    @Bindable
    protected HomeLiveVModel mData;

    protected ViewHomeLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable HomeLiveVModel data);

    @Nullable
    public HomeLiveVModel getData() {
        return mData;
    }
}
