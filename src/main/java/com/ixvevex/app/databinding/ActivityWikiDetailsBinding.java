/*
 * Holds the three container views of the wiki details page and the model field for the subclass.
 * The constructor only stores views the subclass has already found. setData is abstract, so the
 * subclass decides how the model is registered and when a rebind runs.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ActivityWikiDetailsVModel;

/**
 * Binding of activity_wiki_details.xml, the wiki article page: header, web view and footer containers.
 */
public abstract class ActivityWikiDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flyHeader;

    @NonNull
    public final android.widget.FrameLayout includeWebview;

    @NonNull
    public final android.widget.FrameLayout flyFooter;

    /**
     * Bindable so a change to this variable can be announced by id; it stays null until setData
     * runs.
     */
    @Bindable
    protected ActivityWikiDetailsVModel mData;

    protected ActivityWikiDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flyHeader, android.widget.FrameLayout includeWebview, android.widget.FrameLayout flyFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyHeader = flyHeader;
        this.includeWebview = includeWebview;
        this.flyFooter = flyFooter;
    }

    public abstract void setData(@Nullable ActivityWikiDetailsVModel data);

    /**
     * Returns whatever setData last stored, which may be null.
     */
    @Nullable
    public ActivityWikiDetailsVModel getData() {
        return mData;
    }
}
