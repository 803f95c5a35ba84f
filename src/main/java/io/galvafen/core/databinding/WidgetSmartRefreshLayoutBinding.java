/*
 * Gives callers typed access to the refresh layout's root view and to the model that sizes and
 * places it. The subclass supplies setData and the actual view updates. An instance comes from one
 * of the static inflate methods, or from bind on a view already inflated from the same layout.
 * Callers then hand it a model with setData, and getData returns the one last stored in mData.
 */
package io.galvafen.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;

/**
 * Binding of widget_smart_refresh_layout.xml, the refresh widget: the root SmartRefreshLayout, sized and placed by its WidgetVModel.
 */
public abstract class WidgetSmartRefreshLayoutBinding extends ViewDataBinding {
    /**
     * Set by the subclass to the view that mapBindings found at index 0, which is the layout root.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;

    @Bindable
    protected io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> mData;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 1, for the model.
     */
    protected WidgetSmartRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefresh = smartRefresh;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> data);

    @Nullable
    public io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> getData() {
        return mData;
    }

    @NonNull
    public static WidgetSmartRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WidgetSmartRefreshLayoutBinding>inflateInternal(inflater, R.layout.widget_smart_refresh_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetSmartRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view, and the root's layout_
        // attributes are not turned into LayoutParams.
        return ViewDataBinding.<WidgetSmartRefreshLayoutBinding>inflateInternal(inflater, R.layout.widget_smart_refresh_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetSmartRefreshLayoutBinding bind(@NonNull View view) {
        return (WidgetSmartRefreshLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_smart_refresh_layout);
    }
}
