package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.dialog.DialogKnowledgeCircleVModel;

/**
 * Binding of dialog_knowledge_circle.xml, the "my circles" sheet: a title, a close button and the circle grid, with
 * the state views and an empty hint over it.
 */
public abstract class DialogKnowledgeCircleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flyState;
    @NonNull
    public final FrameLayout includeRecycler;
    @NonNull
    public final TextView tvEmpty;

    @Bindable
    protected DialogKnowledgeCircleVModel mData;

    protected DialogKnowledgeCircleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flyState,
            FrameLayout includeRecycler, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyState = flyState;
        this.includeRecycler = includeRecycler;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setData(@Nullable DialogKnowledgeCircleVModel data);

    @Nullable
    public DialogKnowledgeCircleVModel getData() {
        return mData;
    }
}
