/*
 * Abstract binding for a wiki article footer; it holds the WikiDetailFooterVModel that subclasses
 * set through setData and getData returns, and it finds no views by id.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.WikiDetailFooterVModel;

/**
 * Binding of view_wiki_detail_footer.xml, the wiki article footer: collect (green once liked) and share.
 */
public abstract class ViewWikiDetailFooterBinding extends ViewDataBinding {
    @Bindable
    protected WikiDetailFooterVModel mData;

    /**
     * Takes no view arguments; the subclass looks up its two text views itself.
     */
    protected ViewWikiDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable WikiDetailFooterVModel data);

    @Nullable
    public WikiDetailFooterVModel getData() {
        return mData;
    }
}
