package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.ItemHomeCourseVModel;

/**
 * Binding of item_home_course.xml, a course card: cover, title and first teacher.
 */
public abstract class ItemHomeCourseBinding extends ViewDataBinding {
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

    @NonNull
    public static ItemHomeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemHomeCourseBinding>inflateInternal(inflater, R.layout.item_home_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCourseBinding bind(@NonNull View view) {
        return (ItemHomeCourseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_course);
    }
}
