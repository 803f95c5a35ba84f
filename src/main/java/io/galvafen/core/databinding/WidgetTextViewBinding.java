/*
 * Gives callers a binding that carries only the TextViewModel stored in mData and no view fields,
 * so changes reach the layout solely through setData in a subclass. Instances come from the static
 * inflate methods or from bind on a root already inflated from widget_text_view.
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
import io.galvafen.core.viewmodel.common.widget.TextViewModel;

/**
 * Binding of widget_text_view.xml: a root TextView bound to a TextViewModel, so it has no view
 * fields.
 */
public abstract class WidgetTextViewBinding extends ViewDataBinding {
    @Bindable
    protected TextViewModel mData;

    /**
     * Takes no view argument, unlike the other widget bindings, because the layout has no named
     * view to hold.
     */
    protected WidgetTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable TextViewModel data);

    @Nullable
    public TextViewModel getData() {
        return mData;
    }

    @NonNull
    public static WidgetTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WidgetTextViewBinding>inflateInternal(inflater, R.layout.widget_text_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attachToRoot false return a detached view, whose root layout_
        // attributes are not turned into LayoutParams.
        return ViewDataBinding.<WidgetTextViewBinding>inflateInternal(inflater, R.layout.widget_text_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetTextViewBinding bind(@NonNull View view) {
        return (WidgetTextViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_text_view);
    }
}
