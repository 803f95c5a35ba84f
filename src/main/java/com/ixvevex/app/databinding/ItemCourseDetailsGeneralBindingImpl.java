/*
 * Renders a section header from a plain model. executeBindings copies the title and the show-more
 * flag into the text view and the arrow. A click on the arrow calls actionMore on the model
 * current at that moment. Nothing is registered for observation, so only setData or invalidateAll
 * marks the binding dirty; changes inside the model reach the views only after one of those calls.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsGeneralVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds item_course_details_general.xml: the section title and the "more" arrow (shown when isShowMore, a click runs
 * actionMore). Both values are fixed per model, so only a new model rebinds.
 */
public class ItemCourseDetailsGeneralBindingImpl extends ItemCourseDetailsGeneralBinding implements callback.ClickHandler.Listener {
    @NonNull
    private final TextView title;
    @NonNull
    private final View more;
    private boolean dirty = true;

    public ItemCourseDetailsGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemCourseDetailsGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching the absence of any updateRegistration call.
        super(bindingComponent, root, 0);
        for (int i = 0; i < 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // bindings[0] only has its tag cleared; the title and the arrow are taken from indices 1
        // and 2.
        title = (TextView) bindings[1];
        more = (View) bindings[2];
        more.setOnClickListener(new callback.ClickHandler(this, 1));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) {
            return false;
        }
        setData((ItemCourseDetailsGeneralVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ItemCourseDetailsGeneralVModel data) {
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that the change needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        ItemCourseDetailsGeneralVModel d = mData;
        TextViewBindingAdapter.setText(title, d == null ? null : d.getTitle());
        // A null model hides the arrow and sets a null title.
        binding.BindingAdapters.setVisible(more, d != null && d.isShowMore());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read when the click happens, so a click before any setData does nothing.
        if (mData != null) {
            mData.actionMore();
        }
    }
}
