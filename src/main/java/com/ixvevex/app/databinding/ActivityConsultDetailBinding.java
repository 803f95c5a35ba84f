/*
 * Holds the consult-detail screen's four containers (a header, a SmartRefreshLayout, a list host
 * and a footer) together with the ConsultDetailVModel passed to setData. The Impl only places
 * these views and writes no model values into them.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_consult_detail.xml: the chat: header, message list and input footer, all filled by the model.
 */
public abstract class ActivityConsultDetailBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flyHeader;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;
    public final android.widget.FrameLayout includeRecycler;
    public final android.widget.FrameLayout flyFooter;

    /**
     * Null until setData runs; only subclasses write it.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.ConsultDetailVModel mData;

    protected ActivityConsultDetailBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout flyHeader, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh, android.widget.FrameLayout includeRecycler, android.widget.FrameLayout flyFooter) {
        super(bindingComponent, root, localFieldCount);
        this.flyHeader = flyHeader;
        this.smartRefresh = smartRefresh;
        this.includeRecycler = includeRecycler;
        this.flyFooter = flyFooter;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.ConsultDetailVModel data);
}
