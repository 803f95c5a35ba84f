/*
 * Fills a video post item from an ItemPostDetailVideoVModel: the title, the circle topic and a
 * like label go into three TextViews, and the player FrameLayout is left in the superclass field
 * for other code to fill. Taps on the topic, like and share views each carry a source id through
 * callback.ClickHandler to _internalCallbackOnClick, which calls the matching action on the
 * current model. setData registers the model in slot 0. Each pass registers the title, topic and
 * like state in slots 1 to 3, so a change in any of them sets the dirty flag and the next pass
 * rewrites all three texts.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingAdapters;
import callback.ClickHandler;
import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.knowledge.ItemPostDetailVideoVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_post_datail_video.xml to ItemPostDetailVideoVModel. Slot 0 is the model, slots 1..3 the observable fields it shows; any change
 * of one of them, a new model or invalidateAll rebinds every view.
 */
public class ItemPostDatailVideoBindingImpl extends ItemPostDatailVideoBinding implements ClickHandler.Listener {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the player's view id to binding index 5, so mapBindings finds it by id rather than
        // by a binding tag.
        sViewsWithIds.put(R.id.fly_player, 5);
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    private long mDirtyFlags = -1L;

    public ItemPostDatailVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six indexes, 0 to 5: index 0 is not kept here, 1 to 4 are the TextViews and 5 is the
        // player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemPostDatailVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observer slots: the model plus its title, topic and like observables.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[5]
            );
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView3 = (android.widget.TextView) bindings[3];
        mboundView4 = (android.widget.TextView) bindings[4];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Source ids 1, 2 and 3 are matched in _internalCallbackOnClick; the title view gets no
        // click.
        BindingAdapters.setOnClick(mboundView2, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(mboundView3, new ClickHandler(this, 2));
        BindingAdapters.setOnClick(mboundView4, new ClickHandler(this, 3));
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
        setData((ItemPostDetailVideoVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemPostDetailVideoVModel data) {
        updateRegistration(0, data);
        mData = data;
        // Tells listeners on this binding that its data variable changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every slot sets the same single flag, so a like toggle still rewrites the title and
            // topic too.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemPostDetailVideoVModel data = mData;
        // Registration runs before the null check, so clearing the model also unregisters the old
        // model's fields.
        updateRegistration(1, data == null ? null : data.getVideoTitle());
        updateRegistration(2, data == null ? null : data.getTopic());
        updateRegistration(3, data == null ? null : data.isLike());
        if (data == null) {
            return;
        }
        TextViewBindingAdapter.setText(mboundView1, data.getVideoTitle().get());
        TextViewBindingAdapter.setText(mboundView2, data.getTopic().get());
        // Any like value other than TRUE, including null, shows the not-liked string: TRUE gives
        // str_liked, while FALSE or null give str_like.
        TextViewBindingAdapter.setText(mboundView3, mboundView3.getContext().getString(Boolean.TRUE.equals(data.isLike().get()) ? R.string.str_liked : R.string.str_like));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemPostDetailVideoVModel data = mData;
        if (data == null) {
            return;
        }
        // Ids other than 1 to 3 fall to the default and do nothing.
        switch (sourceId) {
            case 1:
                data.actionTopic();
                break;
            case 2:
                data.actionLike();
                break;
            case 3:
                data.actionShare();
                break;
            default:
                break;
        }
    }
}
