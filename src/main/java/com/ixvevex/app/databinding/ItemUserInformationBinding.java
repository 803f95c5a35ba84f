/*
 * Declares the fields of a profile information row binding: the root layout, the title and name
 * text views and a divider view as final fields, plus the bindable model.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_user_information.xml: one text row of the profile.
 */
public abstract class ItemUserInformationBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llyRoot;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvName;
    public final android.view.View vLine;

    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemUserInformationVModel mData;

    /**
     * The subclass passes the views it found in the inflated layout, and these fields hold them
     * for the binding's lifetime.
     */
    protected ItemUserInformationBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llyRoot, android.widget.TextView tvTitle, android.widget.TextView tvName, android.view.View vLine) {
        super(bindingComponent, root, localFieldCount);
        this.llyRoot = llyRoot;
        this.tvTitle = tvTitle;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    /**
     * A null model leaves the row as it was last bound.
     */
    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemUserInformationVModel data);
}
