/*
 * Holds the tab's model in mData and returns it from getData. setData is left to the concrete
 * binding, which stores and binds the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.live.ItemLiveCourseTabVModel;

/**
 * Binding of item_live_course_tab.xml: a tab title of the live course detail.
 */
public abstract class ItemLiveCourseTabBinding extends ViewDataBinding {
    @Bindable
    protected ItemLiveCourseTabVModel mData;

    /**
     * localFieldCount reserves observable slots: one for the model plus any fields the subclass
     * watches.
     */
    protected ItemLiveCourseTabBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable ItemLiveCourseTabVModel data);

    @Nullable
    public ItemLiveCourseTabVModel getData() {
        return mData;
    }
}
