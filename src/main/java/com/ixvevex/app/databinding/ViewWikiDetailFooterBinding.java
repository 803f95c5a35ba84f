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
import com.ixvevex.app.viewmodel.home.WikiDetailFooterVModel;

/**
 * Binding of view_wiki_detail_footer.xml, the wiki article footer: collect (green once liked) and share.
 */
public abstract class ViewWikiDetailFooterBinding extends ViewDataBinding {
    @Bindable
    protected WikiDetailFooterVModel mData;

    protected ViewWikiDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable WikiDetailFooterVModel data);

    @Nullable
    public WikiDetailFooterVModel getData() {
        return mData;
    }

    @NonNull
    public static ViewWikiDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewWikiDetailFooterBinding>inflateInternal(inflater, R.layout.view_wiki_detail_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWikiDetailFooterBinding bind(@NonNull View view) {
        return (ViewWikiDetailFooterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_wiki_detail_footer);
    }
}
