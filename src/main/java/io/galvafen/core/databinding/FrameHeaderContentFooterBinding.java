/*
 * Declares the typed handle for the page frame layout. It exposes four containers found by view id
 * and holds a ViewModel. Static inflate and bind factories create the concrete binding through the
 * default DataBindingComponent. The container fields are final and are set once from the mapped
 * views.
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
 * Binding of frame_header_content_footer.xml, the page frame: header, body and footer containers and the state layout over the body; the frame view models fill them, so nothing is bound.
 */
public abstract class FrameHeaderContentFooterBinding extends ViewDataBinding {
    /**
     * Mapped from R.id.ll_header at bindings index 1; flBody, flState and llFooter follow at
     * indexes 2 to 4.
     */
    @NonNull
    public final android.widget.LinearLayout llHeader;

    @NonNull
    public final android.widget.FrameLayout flBody;

    /**
     * A separate FrameLayout from flBody, mapped from R.id.fl_state at index 3.
     */
    @NonNull
    public final android.widget.FrameLayout flState;

    @NonNull
    public final android.widget.LinearLayout llFooter;

    /**
     * Accepts a ViewModel of any type argument; the Impl only watches it for BR.all and binds none
     * of its values.
     */
    @Bindable
    protected io.galvafen.mvvm.viewmodel.ViewModel<?> mData;

    protected FrameHeaderContentFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llHeader, android.widget.FrameLayout flBody, android.widget.FrameLayout flState, android.widget.LinearLayout llFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHeader = llHeader;
        this.flBody = flBody;
        this.flState = flState;
        this.llFooter = llFooter;
    }

    public abstract void setData(@Nullable io.galvafen.mvvm.viewmodel.ViewModel<?> data);

    @Nullable
    public io.galvafen.mvvm.viewmodel.ViewModel<?> getData() {
        return mData;
    }

    @NonNull
    public static FrameHeaderContentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FrameHeaderContentFooterBinding>inflateInternal(inflater, R.layout.frame_header_content_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameHeaderContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root view.
        return ViewDataBinding.<FrameHeaderContentFooterBinding>inflateInternal(inflater, R.layout.frame_header_content_footer, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FrameHeaderContentFooterBinding bind(@NonNull View view) {
        return (FrameHeaderContentFooterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frame_header_content_footer);
    }
}
