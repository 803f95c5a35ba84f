package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.dialog.DialogCourseCatalogVModel;

/**
 * Binding of dialog_course_catalog.xml, the course catalog sheet: over the dimmed screen (clyRoot), a bottom panel
 * (lly_content) with a title, a close button and the lesson grid.
 */
public abstract class DialogCourseCatalogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clyRoot;
    @NonNull
    public final FrameLayout includeRecycler;

    @Bindable
    protected DialogCourseCatalogVModel mData;

    protected DialogCourseCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clyRoot,
            FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clyRoot = clyRoot;
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable DialogCourseCatalogVModel data);

    @Nullable
    public DialogCourseCatalogVModel getData() {
        return mData;
    }
}
