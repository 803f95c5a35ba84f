/*
 * Gives callers typed access to the tab layout's root view and to the TabLayoutVModel that sizes
 * and places it; a subclass implements setData and the view updates. An instance comes from one of
 * the static inflate methods, or from bind on a view already inflated from the same layout.
 * getData returns whatever model was last stored in mData.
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
 * Binding of widget_tab_layout.xml, the tab widget: the root TabLayout, sized and placed by its TabLayoutVModel.
 */
public abstract class WidgetTabLayoutBinding extends ViewDataBinding {
    /**
     * Filled by the subclass with the layout root, the view at index 0 of mapBindings.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @Bindable
    protected io.galvafen.core.viewmodel.common.component.TabLayoutVModel mData;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the subclass
     * passes 1, for the model.
     */
    protected WidgetTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.component.TabLayoutVModel data);

    @Nullable
    public io.galvafen.core.viewmodel.common.component.TabLayoutVModel getData() {
        return mData;
    }

    @NonNull
    public static WidgetTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WidgetTabLayoutBinding>inflateInternal(inflater, R.layout.widget_tab_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view comes back detached and its root layout_
        // attributes get no LayoutParams.
        return ViewDataBinding.<WidgetTabLayoutBinding>inflateInternal(inflater, R.layout.widget_tab_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetTabLayoutBinding bind(@NonNull View view) {
        return (WidgetTabLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_tab_layout);
    }
}
