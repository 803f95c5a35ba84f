/*
 * Abstract face of the empty-state binding, with no public view fields. The concrete subclass
 * keeps its own references to the column, icon and hint. The model reaches it through setData and
 * is read back by getData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.main.PageEmptyVModel;

/**
 * Binding of view_empty.xml, an empty-state view: icon over hint.
 */
public abstract class ViewEmptyBinding extends ViewDataBinding {
    @Bindable
    protected PageEmptyVModel mData;

    protected ViewEmptyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable PageEmptyVModel data);

    @Nullable
    public PageEmptyVModel getData() {
        return mData;
    }
}
