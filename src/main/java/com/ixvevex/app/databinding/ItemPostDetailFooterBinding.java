package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.ItemPostDetailFooterVModel;

/**
 * Binding of item_post_detail_footer.xml (the app's DataBinderMapperImpl creates the Impl): the comment input bar at the foot of a post; a tap opens the comment dialog.
 */
public abstract class ItemPostDetailFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llyFooter;

    @Bindable
    protected ItemPostDetailFooterVModel mData;

    protected ItemPostDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llyFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llyFooter = llyFooter;
    }

    public abstract void setData(@Nullable ItemPostDetailFooterVModel data);
}
