/*
 * Implements the introduction page's binding with no observable slots and no bound views. setData
 * only stores the model and announces BR.data, and no pass is ever pending. The web view container
 * is reached through the base class's includeWebview field.
 */
package com.ixvevex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.classroom.PageIntroduceVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds page_introduce.xml: nothing on it depends on the model; the model fills the web page container itself.
 */
public class PageIntroduceBindingImpl extends PageIntroduceBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_webview, 1);
    }

    public PageIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PageIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is ever registered and onFieldChange is never reached.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        // Only the root's marker is cleared; the container was found by id.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings returns without calling the empty
        // executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) {
            return false;
        }
        setData((PageIntroduceVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable PageIntroduceVModel data) {
        mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
