/*
 * Abstract binding for one course card with no public view fields. It stores the bound
 * ItemClassroomContentVModel in mData, while the subclass keeps its own private view references.
 * setData is left to the subclass, and getData returns the stored model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.ItemClassroomContentVModel;

/**
 * Binding of item_classroom_content.xml, one course card of a teacher's course grid: cover, title and description.
 */
public abstract class ItemClassroomContentBinding extends ViewDataBinding {
    @Bindable
    protected ItemClassroomContentVModel mData;

    protected ItemClassroomContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ItemClassroomContentVModel data);

    @Nullable
    public ItemClassroomContentVModel getData() {
        return mData;
    }
}
