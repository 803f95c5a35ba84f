/*
 * Abstract binding for one history row. It exposes the row LinearLayout llyRoot and the two
 * TextViews tvTitle and tvTime, and keeps the bound ItemBrowsingHistoryVModel in mData. The
 * subclass fills both texts from the model and sends taps on llyRoot to it.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_browsing_history.xml: one viewed entry with its time.
 */
public abstract class ItemBrowsingHistoryBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTime;

    /**
     * Null until the subclass's setData runs.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemBrowsingHistoryVModel mData;

    protected ItemBrowsingHistoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.TextView tvTitle, android.widget.TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemBrowsingHistoryVModel data);
}
