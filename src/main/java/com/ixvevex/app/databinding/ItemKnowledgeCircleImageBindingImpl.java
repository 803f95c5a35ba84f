/*
 * Shows one picture of a post grid in a single ImageView that is both the root and the only bound
 * view. Each pass sizes the view from two dimension resources of the model, then loads the model's
 * image with a placeholder drawable, and a tap calls the model's actionImage. Only the model is
 * observed, on slot 0, so the image and the sizes are read as plain values on each pass that
 * setData, a model change or invalidateAll sets off.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import binding.LayoutBindingAdapters;
import callback.ClickHandler;
import image.ImageLoader;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleImageVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_knowledge_circle_image.xml to ItemKnowledgeCircleImageVModel. Slot 0 is the model; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemKnowledgeCircleImageBindingImpl extends ItemKnowledgeCircleImageBinding implements ClickHandler.Listener {
    /**
     * Null: the single view is found through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.ImageView mboundView0;
    private long mDirtyFlags = -1L;

    public ItemKnowledgeCircleImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view, the ImageView at index 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemKnowledgeCircleImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the model.
        super(bindingComponent, root, 1
            );
        mboundView0 = (android.widget.ImageView) bindings[0];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Source id 1 is passed on, but the callback does not look at it, since there is only one
        // tappable view.
        BindingAdapters.setOnClick(mboundView0, new ClickHandler(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit means a full rebind.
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
        setData((ItemKnowledgeCircleImageVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemKnowledgeCircleImageVModel data) {
        // Moves the observer to the new model, notifies that data changed, and schedules a pass.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any model change leads to a full pass, where the size and the image are read again.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemKnowledgeCircleImageVModel data = mData;
        // With no model, the view keeps its last size and image.
        if (data == null) {
            return;
        }
        // Both getters must return dimension resource ids; getDimensionPixelSize converts them to
        // whole pixels for the screen density. For example, 100dp at density 2.0 gives 200 px.
        LayoutBindingAdapters.setSize(mboundView0, mboundView0.getResources().getDimensionPixelSize(data.getWidthRes()), mboundView0.getResources().getDimensionPixelSize(data.getHeightRes()));
        // The placeholder drawable is passed for both drawable arguments of the load.
        ImageLoader.load(mboundView0, data.getImg(), mboundView0.getContext().getDrawable(R.drawable.shape_image_placeholder), mboundView0.getContext().getDrawable(R.drawable.shape_image_placeholder));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Uses the current model at tap time; with none set, the tap is ignored.
        ItemKnowledgeCircleImageVModel data = mData;
        if (data != null) {
            data.actionImage();
        }
    }
}
