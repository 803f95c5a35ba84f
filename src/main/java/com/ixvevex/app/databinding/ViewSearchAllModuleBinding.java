package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.SearchAllModuleVModel;

/**
 * Binding of view_search_all_module.xml, one titled module of the all-results search page.
 */
public abstract class ViewSearchAllModuleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected SearchAllModuleVModel mData;

    protected ViewSearchAllModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable SearchAllModuleVModel data);

    @Nullable
    public SearchAllModuleVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewSearchAllModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewSearchAllModuleBinding>inflateInternal(inflater, R.layout.view_search_all_module, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSearchAllModuleBinding bind(@NonNull View view) {
        return (ViewSearchAllModuleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_search_all_module);
    }
}
