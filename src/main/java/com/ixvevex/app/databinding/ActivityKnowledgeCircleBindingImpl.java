/*
 * Keeps the knowledge circle screen in step with its view model. The constructor maps the views,
 * wires four click sources to this listener and requests a first pass. setData, invalidateAll and
 * a change on any watched observable all set one dirty bit and ask for a rebind. Each pass
 * re-registers six observables of the current model and rewrites both images, three texts and the
 * release row's visibility. Clicks go by source id to whatever model is set when they happen.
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
import com.ixvevex.app.viewmodel.knowledge.ActivityKnowledgeCircleVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds activity_knowledge_circle.xml to ActivityKnowledgeCircleVModel. Slot 0 is the model, slots 1..6 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ActivityKnowledgeCircleBindingImpl extends ActivityKnowledgeCircleBinding implements ClickHandler.Listener {
    /**
     * Ids with no binding expression, each mapped to its index in the array mapBindings fills; 9
     * to 15 sit after the bound views at 1 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.cly_header, 10);
        sViewsWithIds.put(R.id.fly_state, 11);
        sViewsWithIds.put(R.id.include_content, 12);
        sViewsWithIds.put(R.id.iv_release, 13);
        sViewsWithIds.put(R.id.tv_release, 14);
        sViewsWithIds.put(R.id.view_header, 15);
    }

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Starts at -1 so a pass is pending from the outset; any non-zero value means pending, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityKnowledgeCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the view array, indexes 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivityKnowledgeCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 watch slots: the model from setData in slot 0 and its six observables in slots 1 to 6,
        // which executeBindings registers.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView2 = (android.widget.LinearLayout) bindings[2];
        mboundView3 = (android.widget.ImageView) bindings[3];
        mboundView4 = (android.widget.TextView) bindings[4];
        mboundView5 = (android.widget.TextView) bindings[5];
        mboundView6 = (android.widget.TextView) bindings[6];
        mboundView8 = (android.widget.LinearLayout) bindings[8];
        // mapBindings has already used the views' tags to place them in the array, so they are
        // cleared here, leaving the tag free for other use.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Each ClickHandler's number is the source id _internalCallbackOnClick switches on: 1
        // back, 2 circle details, 3 avatar, 4 release.
        BindingAdapters.setOnClick(ivBack, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(mboundView2, new ClickHandler(this, 2));
        BindingAdapters.setOnClick(mboundView3, new ClickHandler(this, 3));
        BindingAdapters.setOnClick(mboundView8, new ClickHandler(this, 4));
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
        setData((ActivityKnowledgeCircleVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityKnowledgeCircleVModel data) {
        // Moves the slot 0 listener from the old model to the new one, and null drops it; the
        // field slots follow on the next pass.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    /**
     * Any slot sets the same bit, and returning true tells the base class to schedule a pass.
     * Example: a new value on the name field arrives as slot 2, sets the bit to 1, and the next
     * pass rewrites all six views, not only the name.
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
        synchronized (this) {
            // Cleared before the model is read, so a change that comes in during this pass sets
            // the bit again and gets another pass.
            mDirtyFlags = 0;
        }
        ActivityKnowledgeCircleVModel data = mData;
        // Registers before the null check: with no model each slot gets null, dropping the
        // listeners on the previous model's fields, and the views keep what the last pass wrote.
        updateRegistration(1, data == null ? null : data.getAvatar());
        updateRegistration(2, data == null ? null : data.getName());
        updateRegistration(3, data == null ? null : data.getDesc());
        updateRegistration(4, data == null ? null : data.getExperts());
        updateRegistration(5, data == null ? null : data.getCircleBackground());
        updateRegistration(6, data == null ? null : data.getReleaseSignVisible());
        if (data == null) {
            return;
        }
        ImageLoader.load(mboundView1, data.getCircleBackground().get(), mboundView1.getContext().getDrawable(R.drawable.shape_image_placeholder), mboundView1.getContext().getDrawable(R.drawable.shape_image_placeholder));
        ImageLoader.load(mboundView3, data.getAvatar().get(), mboundView3.getContext().getDrawable(R.drawable.ic_avatar_default), mboundView3.getContext().getDrawable(R.drawable.ic_avatar_default));
        TextViewBindingAdapter.setText(mboundView4, data.getName().get());
        TextViewBindingAdapter.setText(mboundView5, data.getDesc().get());
        TextViewBindingAdapter.setText(mboundView6, data.getExperts().get());
        // The row whose visibility is set here is also click source 4.
        BindingAdapters.setVisible(mboundView8, data.getReleaseSignVisible().get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ActivityKnowledgeCircleVModel data = mData;
        if (data == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                data.actionBack();
                break;
            case 2:
                data.actionCircleDetails();
                break;
            case 3:
                data.actionAvatar();
                break;
            case 4:
                data.actionRelease();
                break;
            default:
                break;
        }
    }
}
