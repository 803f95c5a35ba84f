/*
 * Abstract binding for the resource search bar: it exposes the search EditText, stores the bound
 * ResourceSearchBarVModel, and offers inflate and bind factories that use the default binding
 * component.
 */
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
import com.ixvevex.app.viewmodel.calendar.ResourceSearchBarVModel;

/**
 * Binding of view_resourse_searchbar.xml: the material search field (two-way keyword).
 */
public abstract class ViewResourseSearchbarBinding extends ViewDataBinding {
    /**
     * Index 1 of the mapped views; its text is copied into the model's keyword and written back
     * from it on each rebind.
     */
    @NonNull
    public final android.widget.EditText etSearch;

    @Bindable
    protected ResourceSearchBarVModel mData;

    protected ViewResourseSearchbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
    }

    public abstract void setData(@Nullable ResourceSearchBarVModel data);

    @Nullable
    public ResourceSearchBarVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewResourseSearchbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new view to root, while false uses root only to supply layout
        // parameters.
        return ViewDataBinding.<ViewResourseSearchbarBinding>inflateInternal(inflater, R.layout.view_resourse_searchbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewResourseSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static ViewResourseSearchbarBinding bind(@NonNull View view) {
        // view must be the root of a view_resourse_searchbar layout; the result is cast to this
        // type.
        return (ViewResourseSearchbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_resourse_searchbar);
    }
}
