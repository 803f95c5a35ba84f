/*
 * Abstract binding for the page header layout. It holds the views the layout names, the
 * HeaderTitleVModel in mData, and static ways to inflate the layout or bind a view.
 * ComponentHeaderTitleBindingImpl supplies setData and applies the model to the views.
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
 * Binding of component_header_title.xml, the page header: left and center item containers and a divider shown while dividerVisible is true.
 */
public abstract class ComponentHeaderTitleBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor from the mapped layout and never reassigned.
     */
    @NonNull
    public final android.widget.LinearLayout llLeft;

    @NonNull
    public final android.widget.LinearLayout llCenter;

    @NonNull
    public final android.view.View vDivider;

    /**
     * Set by the subclass's setData; getData returns it unchanged, and it is null until a model is
     * given.
     */
    @Bindable
    protected io.galvafen.core.viewmodel.common.component.HeaderTitleVModel mData;

    protected ComponentHeaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llLeft, android.widget.LinearLayout llCenter, android.view.View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLeft = llLeft;
        this.llCenter = llCenter;
        this.vDivider = vDivider;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.component.HeaderTitleVModel data);

    @Nullable
    public io.galvafen.core.viewmodel.common.component.HeaderTitleVModel getData() {
        return mData;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ComponentHeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ComponentHeaderTitleBinding>inflateInternal(inflater, R.layout.component_header_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attachment.
        return ViewDataBinding.<ComponentHeaderTitleBinding>inflateInternal(inflater, R.layout.component_header_title, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ComponentHeaderTitleBinding bind(@NonNull View view) {
        // Resolves through the data-binding mapper, so the view's tag must be
        // "layout/component_header_title_0"; the cast relies on the mapper returning this layout's
        // binding.
        return (ComponentHeaderTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_header_title);
    }
}
