/*
 * Abstract binding for the live introduction page that keeps the web view container found by id
 * and the model; PageLiveIntroduceBindingImpl listens to the model but binds no view.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.live.PageLiveIntroduceVModel;

/**
 * Binding of page_live_introduce.xml: the live introduction page, a container for the web view.
 */
public abstract class PageLiveIntroduceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout includeWebview;

    /**
     * Bindable as BR.data; the Impl announces it whenever setData runs.
     */
    @Bindable
    protected PageLiveIntroduceVModel mData;

    protected PageLiveIntroduceBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout includeWebview) {
        super(bindingComponent, root, localFieldCount);
        this.includeWebview = includeWebview;
    }

    public abstract void setData(@Nullable PageLiveIntroduceVModel data);

    @Nullable
    public PageLiveIntroduceVModel getData() {
        return mData;
    }
}
