/*
 * Abstract binding for the loading dialog layout. It holds the hint TextView and the
 * LoadingDialogVModel in mData, with static ways to inflate the layout or bind an inflated view; a
 * subclass supplies setData.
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
 * Binding of component_loading_dialog.xml, the loading dialog: the hint under the progress circle follows the model's hint.
 */
public abstract class ComponentLoadingDialogBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the mapped layout.
     */
    @NonNull
    public final android.widget.TextView tvHint;

    /**
     * Null until setData is called; getData returns it unchanged.
     */
    @Bindable
    protected io.galvafen.core.viewmodel.common.component.LoadingDialogVModel mData;

    protected ComponentLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHint = tvHint;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.component.LoadingDialogVModel data);

    @Nullable
    public io.galvafen.core.viewmodel.common.component.LoadingDialogVModel getData() {
        return mData;
    }

    @NonNull
    public static ComponentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is not added to root.
        return ViewDataBinding.<ComponentLoadingDialogBinding>inflateInternal(inflater, R.layout.component_loading_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ComponentLoadingDialogBinding>inflateInternal(inflater, R.layout.component_loading_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ComponentLoadingDialogBinding bind(@NonNull View view) {
        // Resolves through the data-binding mapper, so the view's tag must be
        // "layout/component_loading_dialog_0".
        return (ComponentLoadingDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_loading_dialog);
    }
}
