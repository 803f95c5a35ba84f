/*
 * Abstract binding for the mine page that holds the SmartRefreshLayout, the recycler container and
 * the state container plus the model; PageMineBindingImpl sets the refresh layout's top margin
 * from the model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of page_mine.xml: the mine page, a refreshable list with state views over it.
 */
public abstract class PageMineBinding extends ViewDataBinding {
    /**
     * Found through its binding marker at index 1, not by id.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout swLayout;
    public final android.widget.FrameLayout includeRecycler;
    public final android.widget.FrameLayout flState;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.PageMineVModel mData;

    protected PageMineBinding(Object bindingComponent, View root, int localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout swLayout, android.widget.FrameLayout includeRecycler, android.widget.FrameLayout flState) {
        super(bindingComponent, root, localFieldCount);
        this.swLayout = swLayout;
        this.includeRecycler = includeRecycler;
        this.flState = flState;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.PageMineVModel data);
}
