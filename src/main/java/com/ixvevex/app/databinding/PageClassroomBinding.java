/*
 * Abstract binding for the classroom page that holds the tab container, the pager container and
 * the SmartRefreshLayout found by id, plus the current model; PageClassroomBindingImpl stores the
 * model and does the binding.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.PageClassroomVModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of page_classroom.xml, the classroom page: course-type tabs and a search button over a pager of course
 * lists, under pull-to-refresh.
 */
public abstract class PageClassroomBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout includeTab;
    @NonNull
    public final FrameLayout includeViewPager;
    @NonNull
    public final SmartRefreshLayout swLayout;

    /**
     * Exposed as the bindable property BR.data; the Impl's setData fires
     * notifyPropertyChanged(BR.data) after replacing it.
     */
    @Bindable
    protected PageClassroomVModel mData;

    protected PageClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout includeTab,
            FrameLayout includeViewPager, SmartRefreshLayout swLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTab = includeTab;
        this.includeViewPager = includeViewPager;
        this.swLayout = swLayout;
    }

    public abstract void setData(@Nullable PageClassroomVModel data);

    /**
     * Returns the model last passed to setData, or null before any call.
     */
    @Nullable
    public PageClassroomVModel getData() {
        return mData;
    }
}
