package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.item.ItemHomeClassroomContentVModel;

/**
 * Binding of item_home_classroom_content.xml, a row of two course cards (cover, title, teacher) on the classroom's
 * course lists; the second card shows only when the row has a second course.
 */
public abstract class ItemHomeClassroomContentBinding extends ViewDataBinding {
    @Bindable
    protected ItemHomeClassroomContentVModel mData;

    protected ItemHomeClassroomContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemHomeClassroomContentVModel data);

    @Nullable
    public ItemHomeClassroomContentVModel getData() {
        return mData;
    }
}
