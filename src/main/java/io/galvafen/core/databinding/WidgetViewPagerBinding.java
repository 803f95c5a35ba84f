/*
 * Gives callers typed access to the pager layout's root ViewPager2 and to the model that sizes and
 * places it; a subclass implements setData and applies the values. An instance comes from one of
 * the static inflate methods, or from bind on a view already inflated from the same layout.
 * getData returns the model last stored in mData.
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
 * Binding of widget_view_pager.xml, the pager widget: the root ViewPager2, sized and placed by its WidgetVModel.
 */
public abstract class WidgetViewPagerBinding extends ViewDataBinding {
    /**
     * The layout root, passed in by the subclass from index 0 of mapBindings.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @Bindable
    protected io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> mData;

    /**
     * _localFieldCount is the number of observed slots in the base class; the subclass passes 1,
     * for the model.
     */
    protected WidgetViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> data);

    @Nullable
    public io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> getData() {
        return mData;
    }

    @NonNull
    public static WidgetViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WidgetViewPagerBinding>inflateInternal(inflater, R.layout.widget_view_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false: the root view stays detached and its layout_
        // attributes are not applied as LayoutParams.
        return ViewDataBinding.<WidgetViewPagerBinding>inflateInternal(inflater, R.layout.widget_view_pager, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetViewPagerBinding bind(@NonNull View view) {
        return (WidgetViewPagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_view_pager);
    }
}
