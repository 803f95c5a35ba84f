/*
 * Copies a WebViewModel's layout values onto the WebView that is the layout's root. setData and
 * BR.all notices from the model set dirty bit 0x1, invalidateAll sets 0x2, and each of these paths
 * requests a rebind. executeBindings then takes a snapshot of the bits and clears them under the
 * lock. If either bit was set, it reads twelve observable values from the model and hands them to
 * the LayoutBindingAdapters methods. A change to a single observable field of the model is not
 * watched on its own; it shows up only through BR.all or a new setData call.
 */
package io.galvafen.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.mvvm.BR;

/**
 * Binds component_webview.xml. Slot 0 is the model itself: a whole-model change (BR.all) or a new model sets
 * bit 0x1, invalidateAll sets 0x2, and either rebinds everything.
 */
public class ComponentWebviewBindingImpl extends ComponentWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * -1L marks everything dirty until invalidateAll in the constructor sets exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public ComponentWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ComponentWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[0]
            );
        // Clears the tag the root carried for lookup during mapping. setRootTag then links the
        // binding to the root view, so bind can find it.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            setData((io.galvafen.core.viewmodel.common.component.WebViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable io.galvafen.core.viewmodel.common.component.WebViewModel data) {
        // Registers the new model in slot 0, replacing any earlier one, before storing it. Later
        // BR.all notices from that model therefore reach onFieldChange.
        updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a change that arrives during this pass sets new bits
            // and asks for another pass, so it is not lost.
            mDirtyFlags = 0;
        }

        io.galvafen.core.viewmodel.common.component.WebViewModel data = mData;
        // Either bit triggers a full pass. After setData the flags are 0x1, and 0x1 & 0x3 = 1, so
        // all twelve values are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            int width = 0, height = 0, marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
            int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0, visible = 0;
            android.graphics.drawable.Drawable background = null;
            // With no model, every int stays 0 and background stays null, and these defaults are
            // still applied to the WebView.
            if (data != null) {
                width = data.getWidth().get();
                height = data.getHeight().get();
                marginLeft = data.getMarginLeft().get();
                marginTop = data.getMarginTop().get();
                marginRight = data.getMarginRight().get();
                marginBottom = data.getMarginBottom().get();
                paddingLeft = data.getPaddingLeft().get();
                paddingTop = data.getPaddingTop().get();
                paddingRight = data.getPaddingRight().get();
                paddingBottom = data.getPaddingBottom().get();
                visible = data.getVisible().get();
                background = data.getBackgroundDrawable().get();
            }
            binding.LayoutBindingAdapters.setSize(this.webView, width, height);
            binding.LayoutBindingAdapters.setMargins(this.webView, marginLeft, marginTop, marginRight, marginBottom);
            binding.LayoutBindingAdapters.setPadding(this.webView, paddingLeft, paddingTop, paddingRight, paddingBottom);
            binding.LayoutBindingAdapters.setVisibility(this.webView, visible);
            binding.LayoutBindingAdapters.setBackgroundDrawable(this.webView, background);
        }
    }
}
