/*
 * Abstract binding for the related knowledge card. It exposes the FrameLayout that holds the list
 * and keeps the bound RelatedKnowledgeVModel. Its inflate and bind factories create the binding,
 * or attach it to an existing view, using the default binding component.
 */
package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.RelatedKnowledgeVModel;

/**
 * Binding of view_related_knowledge.xml: the related knowledge card: title, the "more" link and the list container.
 */
public abstract class ViewRelatedKnowledgeBinding extends ViewDataBinding {
    /**
     * Found by its view id at index 2 rather than by a binding tag; the binding never writes to
     * it.
     */
    @NonNull
    public final android.widget.FrameLayout includeRecycler;

    @Bindable
    protected RelatedKnowledgeVModel mData;

    protected ViewRelatedKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout includeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRecycler = includeRecycler;
    }

    public abstract void setData(@Nullable RelatedKnowledgeVModel data);

    @Nullable
    public RelatedKnowledgeVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewRelatedKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root, while false uses root only to supply
        // layout parameters.
        return ViewDataBinding.<ViewRelatedKnowledgeBinding>inflateInternal(inflater, R.layout.view_related_knowledge, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRelatedKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and so no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static ViewRelatedKnowledgeBinding bind(@NonNull View view) {
        // view must be the root of a view_related_knowledge layout; the result is cast to this
        // type.
        return (ViewRelatedKnowledgeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_related_knowledge);
    }
}
