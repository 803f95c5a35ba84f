/*
 * Shows one feed post: author avatar and name, text, a single cover with a video badge, topic and
 * a like label, and turns taps on six views into model actions. The model is observable slot 0 and
 * nine of its observables take slots 1 to 9. executeBindings registers those nine again on every
 * pass before reading them, so after setData the new model's fields replace the old ones. Any
 * change on any slot, a new model or invalidateAll sets the single dirty bit, and the next pass
 * rebinds every view.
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
import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleContentVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_knowledge_circle_content.xml to ItemKnowledgeCircleContentVModel. Slot 0 is the model, slots 1..9 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemKnowledgeCircleContentBindingImpl extends ItemKnowledgeCircleContentBinding implements ClickHandler.Listener {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id include_recycler is placed at index 10 by its resource id instead of a
        // binding tag; it is only handed to the base class and never bound.
        sViewsWithIds.put(R.id.include_recycler, 10);
    }

    /**
     * Each suffix is the view's index in bindings. Going by executeBindings, 1 shows the avatar, 2
     * the name, 4 the cover, 5 the video badge, 6 the topic and 7 the like label; 8 follows
     * getCommentVisible, and 9 only takes taps.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    private long mDirtyFlags = -1L;

    public ItemKnowledgeCircleContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven entries: the root at 0, the tagged views at 1 to 9, and include_recycler at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ItemKnowledgeCircleContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observable slots: the model plus its nine fields. Index 3 is tvTitle.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            );
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView4 = (android.widget.ImageView) bindings[4];
        mboundView5 = (android.widget.ImageView) bindings[5];
        mboundView6 = (android.widget.TextView) bindings[6];
        mboundView7 = (android.widget.TextView) bindings[7];
        mboundView8 = (android.widget.TextView) bindings[8];
        mboundView9 = (android.widget.TextView) bindings[9];
        // Entries may be null, so only the views that were found get their tags cleared.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Source ids for _internalCallbackOnClick: 1 root, 2 cover, 3 topic, 4 like, 5 the comment
        // view and 6 share. Ids 1 and 5 lead to the same action.
        BindingAdapters.setOnClick(clyRoot, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(mboundView4, new ClickHandler(this, 2));
        BindingAdapters.setOnClick(mboundView6, new ClickHandler(this, 3));
        BindingAdapters.setOnClick(mboundView7, new ClickHandler(this, 4));
        BindingAdapters.setOnClick(mboundView8, new ClickHandler(this, 5));
        BindingAdapters.setOnClick(mboundView9, new ClickHandler(this, 6));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for "rebind everything"; no finer flags are kept.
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
        setData((ItemKnowledgeCircleContentVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemKnowledgeCircleContentVModel data) {
        // Moves slot 0 to the new model, then sends the property change and schedules the pass
        // that registers the new model's fields.
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any of the ten slots changing sets the same bit, whichever field it was.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemKnowledgeCircleContentVModel data = mData;
        // The registrations come before the null check, so when the model becomes null, slots 1 to
        // 9 are cleared as well and the old model's fields stop triggering passes.
        updateRegistration(1, data == null ? null : data.getAvatar());
        updateRegistration(2, data == null ? null : data.getName());
        updateRegistration(3, data == null ? null : data.getTitle());
        updateRegistration(4, data == null ? null : data.getTopic());
        updateRegistration(5, data == null ? null : data.isLike());
        updateRegistration(6, data == null ? null : data.getSingleCover());
        updateRegistration(7, data == null ? null : data.getCommentVisible());
        updateRegistration(8, data == null ? null : data.getVideoSignVisible());
        updateRegistration(9, data == null ? null : data.isEnableItem());
        if (data == null) {
            return;
        }
        // Both drawable arguments get the default avatar; getAvatar() must be non-null.
        ImageLoader.load(mboundView1, data.getAvatar().get(), mboundView1.getContext().getDrawable(R.drawable.ic_avatar_default), mboundView1.getContext().getDrawable(R.drawable.ic_avatar_default));
        TextViewBindingAdapter.setText(mboundView2, data.getName().get());
        TextViewBindingAdapter.setText(tvTitle, data.getTitle().get());
        String cover = data.getSingleCover().get();
        // The cover is shown only for a non-null, non-empty string. For example, null or "" hides
        // it, while " " keeps it visible.
        BindingAdapters.setVisible(mboundView4, cover != null && !cover.isEmpty());
        ImageLoader.load(mboundView4, cover, mboundView4.getContext().getDrawable(R.drawable.shape_image_placeholder), mboundView4.getContext().getDrawable(R.drawable.shape_image_placeholder));
        BindingAdapters.setVisible(mboundView5, data.getVideoSignVisible().get());
        TextViewBindingAdapter.setText(mboundView6, data.getTopic().get());
        // Boolean.TRUE.equals treats a null like state as false, so a state that was never set
        // shows str_like.
        TextViewBindingAdapter.setText(mboundView7, mboundView7.getContext().getString(Boolean.TRUE.equals(data.isLike().get()) ? R.string.str_liked : R.string.str_like));
        BindingAdapters.setVisible(mboundView8, data.getCommentVisible().get());
        // This runs on every pass, after the click wiring done in the constructor, so isEnableItem
        // decides each time whether the root takes taps.
        clyRoot.setClickable(data.isEnableItem().get());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the model at tap time, so taps reach the current model; with none set, taps are
        // ignored.
        ItemKnowledgeCircleContentVModel data = mData;
        if (data == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                data.actionItem();
                break;
            case 2:
                data.actionImg();
                break;
            case 3:
                data.actionTopic();
                break;
            case 4:
                data.actionLike();
                break;
            case 5:
                data.actionItem();
                break;
            case 6:
                data.actionShare();
                break;
            // Ids outside 1 to 6 do nothing.
            default:
                break;
        }
    }
}
