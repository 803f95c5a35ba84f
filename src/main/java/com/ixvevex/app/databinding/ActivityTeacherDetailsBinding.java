/*
 * Declares the teacher page binding: the subclass hands over the header, tab and pager containers
 * and the SmartRefreshLayout wrapping the page, and implements setData. The @Bindable mData holds
 * the current model for getData and for the subclass's bindings.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.ActivityTeacherDetailsVModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_teacher_details.xml, a teacher's page: title bar, avatar, name, course count and description,
 * then tabs over a pager (introduction, courses), under pull-to-refresh.
 */
public abstract class ActivityTeacherDetailsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flyHeader;
    @NonNull
    public final FrameLayout includeTab;
    @NonNull
    public final FrameLayout includeViewPager;
    /**
     * The refresh layout is only exposed; no bound value in the subclass touches it.
     */
    @NonNull
    public final SmartRefreshLayout swLayout;

    @Bindable
    protected ActivityTeacherDetailsVModel mData;

    /**
     * Parameter order is header, tab, pager, refresh layout; the subclass passes binding indexes
     * 5, 7, 8 and 6 in that order.
     */
    protected ActivityTeacherDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flyHeader,
            FrameLayout includeTab, FrameLayout includeViewPager, SmartRefreshLayout swLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyHeader = flyHeader;
        this.includeTab = includeTab;
        this.includeViewPager = includeViewPager;
        this.swLayout = swLayout;
    }

    public abstract void setData(@Nullable ActivityTeacherDetailsVModel data);

    @Nullable
    public ActivityTeacherDetailsVModel getData() {
        return mData;
    }
}
