/*
 * Declares the typed handle for the image widget layout. The root ImageView is its one public
 * view. It holds a WidgetVModel of any type argument, and WidgetImageViewBindingImpl copies that
 * model's size, spacing, visibility and background to the view. Static inflate and bind factories
 * create the concrete binding through the default DataBindingComponent.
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
 * Binding of widget_image_view.xml, the image widget: the root ImageView, sized and placed by its WidgetVModel; ImageViewModel loads the image.
 */
public abstract class WidgetImageViewBinding extends ViewDataBinding {
    /**
     * This is bindings index 0, the layout root, so it is also what getRoot() returns.
     */
    @NonNull
    public final android.widget.ImageView imageView;

    /**
     * Any WidgetVModel is accepted; the Impl reads only its layout observables.
     */
    @Bindable
    protected io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> mData;

    protected WidgetImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> data);

    @Nullable
    public io.galvafen.core.viewmodel.common.widget.WidgetVModel<?> getData() {
        return mData;
    }

    @NonNull
    public static WidgetImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WidgetImageViewBinding>inflateInternal(inflater, R.layout.widget_image_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller adds the view to a container.
        return ViewDataBinding.<WidgetImageViewBinding>inflateInternal(inflater, R.layout.widget_image_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetImageViewBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must be a root inflated from
        // widget_image_view.
        return (WidgetImageViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_image_view);
    }
}
