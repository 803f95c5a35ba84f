/*
 * Holds the included frame and the bound DialogInterestedCategoryVModel for the Impl subclass; the
 * constructor stores the frame, setData is abstract, and getData returns the model last stored in
 * mData, or null before any is set.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.DialogInterestedCategoryVModel;

/**
 * Binding of dialog_interested_category.xml, the interested-category dialog: category grid, cancel and confirm.
 */
public abstract class DialogInterestedCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected DialogInterestedCategoryVModel mData;

    protected DialogInterestedCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable DialogInterestedCategoryVModel data);

    @Nullable
    public DialogInterestedCategoryVModel getData() {
        return mData;
    }
}
