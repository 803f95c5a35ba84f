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
import com.ixvevex.app.viewmodel.home.DialogInterestedCategoryVModel;

/**
 * Binding of dialog_interested_category.xml, the interested-category dialog: category grid, cancel and confirm.
 */
public abstract class DialogInterestedCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected DialogInterestedCategoryVModel mData;

    protected DialogInterestedCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable DialogInterestedCategoryVModel data);

    @Nullable
    public DialogInterestedCategoryVModel getData() {
        return mData;
    }

    @NonNull
    public static DialogInterestedCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogInterestedCategoryBinding>inflateInternal(inflater, R.layout.dialog_interested_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInterestedCategoryBinding bind(@NonNull View view) {
        return (DialogInterestedCategoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_interested_category);
    }
}
