package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.knowledge.PageKnowledgeCircleVModel;

/**
 * Binding of page_knowledge_circle.xml (the app's DataBinderMapperImpl creates the Impl): the search bar, the my-circle button (shown when logged in), the tab strip and the pager of the two feeds.
 */
public abstract class PageKnowledgeCircleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flySearch;

    @NonNull
    public final android.widget.FrameLayout includeTab;

    @NonNull
    public final android.widget.FrameLayout includeViewPager;

    @Bindable
    protected PageKnowledgeCircleVModel mData;

    protected PageKnowledgeCircleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flySearch, android.widget.FrameLayout includeTab, android.widget.FrameLayout includeViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flySearch = flySearch;
        this.includeTab = includeTab;
        this.includeViewPager = includeViewPager;
    }

    public abstract void setData(@Nullable PageKnowledgeCircleVModel data);
}
