/*
 * Base type for the main screen binding: it exposes the tab and page containers found by id and
 * holds the current model, which the subclass sets.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.main.ActivityMainVModel;

/**
 * Binding of activity_main.xml, the main screen: the page and tab containers.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeTab;
    @NonNull
    public final android.widget.FrameLayout includeViewpager;

    /**
     * Written only by the subclass's setData; getData returns it, null until a model is set.
     */
    @Bindable
    protected ActivityMainVModel mData;

    /**
     * The subclass passes the containers in this order, tab first and page area second.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout includeTab, android.widget.FrameLayout includeViewpager) {
        super(bindingComponent, root, localFieldCount);
        this.includeTab = includeTab;
        this.includeViewpager = includeViewpager;
    }

    public abstract void setData(@Nullable ActivityMainVModel data);

    @Nullable
    public ActivityMainVModel getData() {
        return mData;
    }
}
