/*
 * Shows one comment or reply from an ItemCommentVModel and sends the row's two clicks back to it.
 * Marking and binding are separate steps: setData, invalidateAll and onFieldChange set one dirty
 * bit and request a rebind, and executeBindings later clears it, moves slots 1 to 6 onto the
 * current model's fields and copies every value into the views. Clicks go through ClickHandler
 * instances made once in the constructor. The callback reads mData each time, so a model swap
 * needs no new listeners.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingAdapters;
import binding.LayoutBindingAdapters;
import callback.ClickHandler;
import image.ImageLoader;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ItemCommentVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_comment.xml to ItemCommentVModel. Slot 0 is the model, slots 1..6 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemCommentBindingImpl extends ItemCommentBinding implements ClickHandler.Listener {
    /**
     * Null because no view is fetched by id; mapBindings fills the array only from views marked
     * for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, which must cover slots 0 to 6 used by
        // updateRegistration.
        super(bindingComponent, root, 7
            );
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView2 = (android.widget.ImageView) bindings[2];
        mboundView3 = (android.widget.TextView) bindings[3];
        mboundView4 = (android.widget.TextView) bindings[4];
        mboundView5 = (android.widget.TextView) bindings[5];
        mboundView6 = (android.view.View) bindings[6];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Ids 1 and 2 are the cases in _internalCallbackOnClick: 1 for the LinearLayout (reply), 2
        // for the avatar.
        BindingAdapters.setOnClick(mboundView1, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(mboundView2, new ClickHandler(this, 2));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning is enough because executeBindings never tests which bit is set.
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
        setData((ItemCommentVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemCommentVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    /**
     * A change from any slot leads to the same full rebind; returning true makes the base class
     * request it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing before reading lets a change that lands during the bind mark the binding dirty
        // again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemCommentVModel data = mData;
        // Registering before the null check means a null model passes null, emptying slots 1 to 6
        // so the old model's fields stop triggering rebinds.
        updateRegistration(1, data == null ? null : data.getAvatar());
        updateRegistration(2, data == null ? null : data.getName());
        updateRegistration(3, data == null ? null : data.getContent());
        updateRegistration(4, data == null ? null : data.getTime());
        updateRegistration(5, data == null ? null : data.getMarginLeft());
        updateRegistration(6, data == null ? null : data.getDividerVisible());
        if (data == null) {
            return;
        }
        // The indent becomes the left padding, top and right keep their values and bottom is set
        // to 0; with marginLeft 40 and padding 8 on all sides the result is 40, 8, 8, 0.
        LayoutBindingAdapters.setPadding(mboundView1, data.getMarginLeft().get(), mboundView1.getPaddingTop(), mboundView1.getPaddingRight(), 0);
        // getDrawable(int) on Context needs API level 21; the same default avatar is passed for
        // both drawable arguments.
        ImageLoader.load(mboundView2, data.getAvatar().get(), mboundView2.getContext().getDrawable(R.drawable.ic_avatar_default), mboundView2.getContext().getDrawable(R.drawable.ic_avatar_default));
        TextViewBindingAdapter.setText(mboundView3, data.getName().get());
        TextViewBindingAdapter.setText(mboundView4, data.getContent().get());
        TextViewBindingAdapter.setText(mboundView5, data.getTime().get());
        BindingAdapters.setVisible(mboundView6, data.getDividerVisible().get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // A click after setData(null) is dropped.
        ItemCommentVModel data = mData;
        if (data == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                data.actionReplyComment();
                break;
            case 2:
                data.actionAvatar();
                break;
            default:
                break;
        }
    }
}
