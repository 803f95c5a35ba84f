/*
 * Declares the search page binding: the subclass passes in the keyword input and the tab and pager
 * containers, which stay fixed for the binding's life. It also implements setData to store the
 * model in the @Bindable mData that getData returns.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ActivitySearchVModel;

/**
 * Binding of activity_search.xml, the search page: back, keyword input, clear, search, and the result tabs and pages.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    /**
     * The input whose text the subclass binds both ways to the model's keyword field.
     */
    @NonNull
    public final android.widget.EditText etKeyword;

    @NonNull
    public final android.widget.FrameLayout includeTablayout;

    @NonNull
    public final android.widget.FrameLayout includeViewpager;

    /**
     * Null until setData is called.
     */
    @Bindable
    protected ActivitySearchVModel mData;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etKeyword, android.widget.FrameLayout includeTablayout, android.widget.FrameLayout includeViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etKeyword = etKeyword;
        this.includeTablayout = includeTablayout;
        this.includeViewpager = includeViewpager;
    }

    public abstract void setData(@Nullable ActivitySearchVModel data);

    @Nullable
    public ActivitySearchVModel getData() {
        return mData;
    }
}
