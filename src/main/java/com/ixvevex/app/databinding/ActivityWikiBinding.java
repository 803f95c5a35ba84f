/*
 * Declares the public view handles of the wiki page binding and the model field that the subclass
 * fills. The constructor only stores views already found by the subclass's mapBindings call.
 * setData is abstract, so the subclass registers the model and schedules the rebind, while getData
 * reads the stored value.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.home.ActivityWikiVModel;

/**
 * Binding of activity_wiki.xml, the wiki page: header, type selector, keyword input with clear and voice, list and empty view.
 */
public abstract class ActivityWikiBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final android.widget.FrameLayout flyEmpty;

    @NonNull
    public final android.widget.FrameLayout flyHeader;

    @NonNull
    public final android.widget.ImageView ivArrow;

    @NonNull
    public final android.widget.ImageView ivVoiceRecord;

    @NonNull
    public final android.view.View viewLine;

    @NonNull
    public final android.widget.FrameLayout includeContent;

    /**
     * Marked bindable so a change to this variable can be reported by id; it is protected so the
     * subclass's setData and click code can read it directly.
     */
    @Bindable
    protected ActivityWikiVModel mData;

    /**
     * _localFieldCount sizes the superclass's table of observed objects; the subclass passes one
     * slot for each observable it registers.
     */
    protected ActivityWikiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, android.widget.FrameLayout flyEmpty, android.widget.FrameLayout flyHeader, android.widget.ImageView ivArrow, android.widget.ImageView ivVoiceRecord, android.view.View viewLine, android.widget.FrameLayout includeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flyEmpty = flyEmpty;
        this.flyHeader = flyHeader;
        this.ivArrow = ivArrow;
        this.ivVoiceRecord = ivVoiceRecord;
        this.viewLine = viewLine;
        this.includeContent = includeContent;
    }

    public abstract void setData(@Nullable ActivityWikiVModel data);

    /**
     * Returns null until setData has been given a model.
     */
    @Nullable
    public ActivityWikiVModel getData() {
        return mData;
    }
}
