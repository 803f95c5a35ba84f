package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTitleVModel;

/**
 * Binding of item_course_details_title.xml, the course's title row: title, duration, a note, and the like and share
 * buttons.
 */
public abstract class ItemCourseDetailsTitleBinding extends ViewDataBinding {
    @Bindable
    protected ItemCourseDetailsTitleVModel mData;

    protected ItemCourseDetailsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemCourseDetailsTitleVModel data);

    @Nullable
    public ItemCourseDetailsTitleVModel getData() {
        return mData;
    }
}
