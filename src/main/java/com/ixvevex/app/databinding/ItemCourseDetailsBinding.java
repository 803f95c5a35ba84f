package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.ItemCourseDetailsVModel;

/**
 * Binding of item_course_details.xml, one lesson of a course's catalog: title, description and duration on a
 * background that marks the selected lesson.
 */
public abstract class ItemCourseDetailsBinding extends ViewDataBinding {
    @Bindable
    protected ItemCourseDetailsVModel mData;

    protected ItemCourseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCourseDetailsVModel data);

    @Nullable
    public ItemCourseDetailsVModel getData() {
        return mData;
    }
}
