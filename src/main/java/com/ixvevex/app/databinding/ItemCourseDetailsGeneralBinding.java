/*
 * Declares the model slot for a course-page section header; the Impl subclass writes mData in
 * setData and reads it in executeBindings and on click, while getData returns the current value or
 * null.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsGeneralVModel;

/**
 * Binding of item_course_details_general.xml, a section title of the course page with an optional "more" arrow.
 */
public abstract class ItemCourseDetailsGeneralBinding extends ViewDataBinding {
    @Bindable
    protected ItemCourseDetailsGeneralVModel mData;

    /**
     * The Impl passes 0 here, since it registers no observables.
     */
    protected ItemCourseDetailsGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCourseDetailsGeneralVModel data);

    @Nullable
    public ItemCourseDetailsGeneralVModel getData() {
        return mData;
    }
}
