/*
 * Declares the agreement screen's binding: the FrameLayout that hosts the page and the
 * AgreementVModel being shown. ActivityAgreementBindingImpl supplies setData and the title
 * binding.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.viewmodel.login.AgreementVModel;

/**
 * Binding of activity_agreement.xml, an agreement page: title bar over the web page container.
 */
public abstract class ActivityAgreementBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flyContent;

    /**
     * Null until setData runs; getData returns it as is, so callers must allow for null.
     */
    @Bindable
    protected AgreementVModel mData;

    protected ActivityAgreementBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout flyContent) {
        super(bindingComponent, root, localFieldCount);
        this.flyContent = flyContent;
    }

    public abstract void setData(@Nullable AgreementVModel data);

    @Nullable
    public AgreementVModel getData() {
        return mData;
    }
}
