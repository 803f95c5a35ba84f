/*
 * Declares the typed handle for the page loading layout. It holds the current PageLoadingVModel
 * and offers inflate and bind factories, and every factory goes through the library's default
 * DataBindingComponent. ComponentPageLoadingBindingImpl.setData stores the model in mData, which
 * getData returns.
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
 * Binding of component_page_loading.xml, the loading state view of a page; nothing is bound.
 */
public abstract class ComponentPageLoadingBinding extends ViewDataBinding {
    /**
     * Marked Bindable, so notifyPropertyChanged(BR.data) after a new model tells listeners of this
     * binding that the data property changed.
     */
    @Bindable
    protected io.galvafen.core.viewmodel.common.component.PageLoadingVModel<?> mData;

    protected ComponentPageLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.component.PageLoadingVModel<?> data);

    @Nullable
    public io.galvafen.core.viewmodel.common.component.PageLoadingVModel<?> getData() {
        return mData;
    }

    @NonNull
    public static ComponentPageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ComponentPageLoadingBinding>inflateInternal(inflater, R.layout.component_page_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ComponentPageLoadingBinding>inflateInternal(inflater, R.layout.component_page_loading, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ComponentPageLoadingBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must be a root inflated from
        // component_page_loading.
        return (ComponentPageLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_page_loading);
    }
}
