/*
 * Declares the typed binding for a section title row of the authentication form. It exposes the
 * root layout, title and prompt views as public fields and holds the
 * ItemIdentityAuthenticationTitleVModel that the subclass binds into them.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_identity_authentication_title.xml: a section title of the authentication form.
 */
public abstract class ItemIdentityAuthenticationTitleBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvPrompt;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemIdentityAuthenticationTitleVModel mData;

    /**
     * Views arrive from the subclass in layout order and are stored once; the fields are final, so
     * they never change for this binding.
     */
    protected ItemIdentityAuthenticationTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.TextView tvTitle, android.widget.TextView tvPrompt) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.tvTitle = tvTitle;
        this.tvPrompt = tvPrompt;
    }

    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemIdentityAuthenticationTitleVModel data);
}
