/*
 * Declares the binding contract for the profile completion screen: the subclass supplies the rows
 * container to the constructor and implements setData, while the @Bindable mData field and getData
 * let callers and observers read the current model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.PerfectInformationVModel;

/**
 * Binding of activity_perfect_information.xml, the profile completion screen: the rows container and the submit button.
 */
public abstract class ActivityPerfectInformationBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so it can't be swapped afterwards.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected PerfectInformationVModel mData;

    protected ActivityPerfectInformationBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable PerfectInformationVModel data);

    @Nullable
    public PerfectInformationVModel getData() {
        return mData;
    }
}
