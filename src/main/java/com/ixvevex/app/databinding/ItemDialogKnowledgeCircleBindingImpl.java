/*
 * Fills one circle row from its view model. executeBindings loads the circle's avatar into the
 * image view and writes its name. A click anywhere on the row layout calls actionItem on the model
 * current at that moment. Only the model itself is observed, in slot 0; any change it reports sets
 * the one dirty bit and leads to a full rebind, while a null model leaves the views untouched.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingAdapters;
import callback.ClickHandler;
import image.ImageLoader;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ItemDialogKnowledgeCircleVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_dialog_knowledge_circle.xml to ItemDialogKnowledgeCircleVModel. Slot 0 is the model; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemDialogKnowledgeCircleBindingImpl extends ItemDialogKnowledgeCircleBinding implements ClickHandler.Listener {
    /**
     * Null means mapBindings collects only tagged views, none by plain id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ItemDialogKnowledgeCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the row layout, the avatar image and the name text, in binding-tag
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemDialogKnowledgeCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the model.
        super(bindingComponent, root, 1
            );
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // The listener is attached once; _internalCallbackOnClick reads mData only when the click
        // happens, so later setData calls need no new listener.
        BindingAdapters.setOnClick(mboundView0, new ClickHandler(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        if (BR.data != variableId) {
            return false;
        }
        setData((ItemDialogKnowledgeCircleVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemDialogKnowledgeCircleVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every change collapses into the single bit; which slot reported it is not kept.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemDialogKnowledgeCircleVModel data = mData;
        // Returning early keeps the previous row's avatar and name on screen when the model is
        // cleared.
        if (data == null) {
            return;
        }
        // The default avatar drawable is passed as both the third and the fourth ImageLoader
        // argument.
        ImageLoader.load(mboundView1, data.getCircle().getAvatar(), mboundView1.getContext().getDrawable(R.drawable.ic_avatar_default), mboundView1.getContext().getDrawable(R.drawable.ic_avatar_default));
        TextViewBindingAdapter.setText(mboundView2, data.getCircle().getName());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemDialogKnowledgeCircleVModel data = mData;
        if (data != null) {
            data.actionItem();
        }
    }
}
