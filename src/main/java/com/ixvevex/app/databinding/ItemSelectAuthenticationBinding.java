/*
 * Declares the fields that the authentication-choice row binding exposes: five check boxes held as
 * final fields, and a bindable model slot that the concrete subclass fills in setData.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_select_authentication.xml: the identities to authenticate, each checked or not.
 */
public abstract class ItemSelectAuthenticationBinding extends ViewDataBinding {
    public final android.widget.CheckBox cbFarme;
    public final android.widget.CheckBox cbExperts;
    public final android.widget.CheckBox cbOrdinary;
    public final android.widget.CheckBox cbSupplier;
    public final android.widget.CheckBox cbPurchaser;

    /**
     * The concrete subclass assigns this in setData and reads it on each bind pass and on each
     * tap.
     */
    @Bindable
    protected com.ixvevex.app.viewmodel.mine.item.ItemSelectAuthenticationVModel mData;

    /**
     * The subclass passes the check boxes it found in the inflated layout, and these fields keep
     * them for the binding's lifetime.
     */
    protected ItemSelectAuthenticationBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox cbFarme, android.widget.CheckBox cbExperts, android.widget.CheckBox cbOrdinary, android.widget.CheckBox cbSupplier, android.widget.CheckBox cbPurchaser) {
        super(bindingComponent, root, localFieldCount);
        this.cbFarme = cbFarme;
        this.cbExperts = cbExperts;
        this.cbOrdinary = cbOrdinary;
        this.cbSupplier = cbSupplier;
        this.cbPurchaser = cbPurchaser;
    }

    /**
     * Accepts null; the concrete subclass then leaves the check boxes as they were last bound.
     */
    public abstract void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemSelectAuthenticationVModel data);
}
