/*
 * Declares the typed binding for the home course card, holding the ItemHomeCourseVModel that the
 * concrete subclass reads when it rebinds and when the card is clicked.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ItemHomeCourseVModel;

/**
 * Binding of item_home_course.xml, a course card: cover, title and first teacher.
 */
public abstract class ItemHomeCourseBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setData; it stays null until a model is set.
     */
    @Bindable
    protected ItemHomeCourseVModel mData;

    protected ItemHomeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeCourseVModel data);

    @Nullable
    public ItemHomeCourseVModel getData() {
        return mData;
    }
}
