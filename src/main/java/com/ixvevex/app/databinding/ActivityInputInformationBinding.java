/*
 * Declares the profile-text editor binding with no public views. Only the InputInformationVModel
 * is exposed, stored by the Impl's setData and returned by getData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.InputInformationVModel;

/**
 * Binding of activity_input_information.xml, the editor of one profile text.
 */
public abstract class ActivityInputInformationBinding extends ViewDataBinding {
    @Bindable
    protected InputInformationVModel mData;

    protected ActivityInputInformationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable InputInformationVModel data);

    /**
     * Null until setData has stored a model.
     */
    @Nullable
    public InputInformationVModel getData() {
        return mData;
    }
}
