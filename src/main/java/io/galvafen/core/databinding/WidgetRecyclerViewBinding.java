/*
 * Declares the typed handle for the list widget layout. Its single public view is the root
 * RecyclerView, and it holds a WidgetVModel whose layout values WidgetRecyclerViewBindingImpl
 * writes onto that view. Static inflate and bind factories produce the concrete binding through
 * the default DataBindingComponent. Nothing here sets an adapter or items on the RecyclerView.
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
 * Binding of widget_recycler_view.xml, the list widget: the root RecyclerView, sized and placed by its WidgetVModel.
 */
public abstract class WidgetRecyclerViewBinding extends ViewDataBinding {
    /**
     * This is bindings index 0, the layout root, so the same object is returned by getRoot().
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Accepts a WidgetVModel of any type argument; only its layout observables are read by the
     * Impl.
     */
    @Bindable
    protected io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> mData;

    protected WidgetRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> data);

    @Nullable
    public io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> getData() {
        return mData;
    }

    @NonNull
    public static WidgetRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WidgetRecyclerViewBinding>inflateInternal(inflater, R.layout.widget_recycler_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places the view.
        return ViewDataBinding.<WidgetRecyclerViewBinding>inflateInternal(inflater, R.layout.widget_recycler_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetRecyclerViewBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must be a root inflated from
        // widget_recycler_view.
        return (WidgetRecyclerViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_recycler_view);
    }
}
