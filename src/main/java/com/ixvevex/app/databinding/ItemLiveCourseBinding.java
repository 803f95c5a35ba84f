/*
 * Keeps the live course row's model in mData and returns it from getData. setData is abstract, so
 * the concrete binding decides how a new model is stored and bound.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.view.live.ItemLiveCourseVModel;

/**
 * Binding of item_live_course.xml: a live course row (cover, status, title, start date).
 */
public abstract class ItemLiveCourseBinding extends ViewDataBinding {
    @Bindable
    protected ItemLiveCourseVModel mData;

    /**
     * localFieldCount is the number of observable slots the base tracks for this binding.
     */
    protected ItemLiveCourseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemLiveCourseVModel data);

    @Nullable
    public ItemLiveCourseVModel getData() {
        return mData;
    }
}
