/*
 * Declares the registration screen's binding with no view fields exposed; the subclass stores the
 * model in mData through setData, and getData returns whatever was last set, or null before that.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.ActivityRegisteredVModel;

/**
 * Binding of activity_registered.xml, the registration screen.
 */
public abstract class ActivityRegisteredBinding extends ViewDataBinding {
    @Bindable
    protected ActivityRegisteredVModel mData;

    protected ActivityRegisteredBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ActivityRegisteredVModel data);

    @Nullable
    public ActivityRegisteredVModel getData() {
        return mData;
    }
}
