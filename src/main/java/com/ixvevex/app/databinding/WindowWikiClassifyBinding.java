/*
 * Abstract binding for the wiki classify popup: exposes the recycler container found by id and
 * holds the WindowWikiClassifyVModel that subclasses set through setData and getData returns.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.WindowWikiClassifyVModel;

/**
 * Binding of window_wiki_classify.xml, the wiki classify popup: the type list over a dimmed area that closes it.
 */
public abstract class WindowWikiClassifyBinding extends ViewDataBinding {
    /**
     * Container view found by id; assigned once by the constructor and never null.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected WindowWikiClassifyVModel mData;

    protected WindowWikiClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable WindowWikiClassifyVModel data);

    /**
     * Null until a model is set, or after setData(null).
     */
    @Nullable
    public WindowWikiClassifyVModel getData() {
        return mData;
    }
}
