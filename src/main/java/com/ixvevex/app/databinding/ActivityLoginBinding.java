/*
 * Base type for the login screen binding, holding only the current model; the subclass maps the
 * views and does the binding.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.ActivityLogInVModel;

/**
 * Binding of activity_login.xml, the login screen.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Set only by the subclass's setData; getData returns it, null until then.
     */
    @Bindable
    protected ActivityLogInVModel mData;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ActivityLogInVModel data);

    @Nullable
    public ActivityLogInVModel getData() {
        return mData;
    }
}
