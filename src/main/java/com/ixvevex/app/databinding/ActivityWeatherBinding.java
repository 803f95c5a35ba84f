/*
 * Declares the weather page binding: the web view container passed to the constructor stays fixed.
 * The subclass implements setData to store the ActivityWeatherVModel in mData, which getData
 * returns and which is null until set.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ActivityWeatherVModel;

/**
 * Binding of activity_weather.xml, the weather page: status bar space, back and the forecast web view.
 */
public abstract class ActivityWeatherBinding extends ViewDataBinding {
    /**
     * Final and assigned once from the constructor argument.
     */
    @NonNull
    public final android.widget.FrameLayout includeWebview;

    @Bindable
    protected ActivityWeatherVModel mData;

    protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeWebview = includeWebview;
    }

    public abstract void setData(@Nullable ActivityWeatherVModel data);

    @Nullable
    public ActivityWeatherVModel getData() {
        return mData;
    }
}
