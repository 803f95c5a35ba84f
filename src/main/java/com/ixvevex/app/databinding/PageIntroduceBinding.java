/*
 * Abstract binding for the introduction page that holds only the web view container found by id
 * and the model; PageIntroduceBindingImpl stores the model without binding any view to it.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.classroom.PageIntroduceVModel;

/**
 * Binding of page_introduce.xml, the teacher's introduction page: a container for the web page.
 */
public abstract class PageIntroduceBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout includeWebview;

    @Bindable
    protected PageIntroduceVModel mData;

    protected PageIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout includeWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeWebview = includeWebview;
    }

    public abstract void setData(@Nullable PageIntroduceVModel data);

    /**
     * Returns the model last passed to setData, or null.
     */
    @Nullable
    public PageIntroduceVModel getData() {
        return mData;
    }
}
