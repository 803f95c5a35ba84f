/*
 * Declares the typed handle for the web component layout. Its one public view is the root WebView,
 * and it holds the WebViewModel whose size, spacing, visibility and background
 * ComponentWebviewBindingImpl applies to that view. Static inflate and bind factories build the
 * concrete binding through the default DataBindingComponent.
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
 * Binding of component_webview.xml, the web component: the root WebView, sized and placed by its WebViewModel.
 */
public abstract class ComponentWebviewBinding extends ViewDataBinding {
    /**
     * This is bindings index 0, the layout root, so this view and getRoot() are the same object.
     */
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Assigned only through setData; marked Bindable so that BR.data change notices cover it.
     */
    @Bindable
    protected io.galvafen.core.viewmodel.common.component.WebViewModel mData;

    protected ComponentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setData(@Nullable io.galvafen.core.viewmodel.common.component.WebViewModel data);

    @Nullable
    public io.galvafen.core.viewmodel.common.component.WebViewModel getData() {
        return mData;
    }

    @NonNull
    public static ComponentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters, and the caller adds
        // the view.
        return ViewDataBinding.<ComponentWebviewBinding>inflateInternal(inflater, R.layout.component_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ComponentWebviewBinding>inflateInternal(inflater, R.layout.component_webview, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ComponentWebviewBinding bind(@NonNull View view) {
        return (ComponentWebviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_webview);
    }
}
