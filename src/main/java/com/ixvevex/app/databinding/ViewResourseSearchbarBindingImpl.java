/*
 * Binds the search EditText to ResourceSearchBarVModel's keyword in both directions. A text
 * watcher copies each edit into keyword, and executeBindings registers keyword in slot 1 and
 * writes it back to etSearch. A keyword change ORs its bit into mDirtyFlags and schedules a
 * rebind.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.ResourceSearchBarVModel;

import io.galvafen.mvvm.BR;

/**
 * Binds view_resourse_searchbar.xml.
 * Any dirty bit (a new model, invalidateAll, or a change of the model or of one of its observables)
 * rebinds every view.
 */
public class ViewResourseSearchbarBindingImpl extends ViewResourseSearchbarBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ViewResourseSearchbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two entries: 0 is the root and 1 the EditText. No view is found by id, so the id map is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ViewResourseSearchbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for keyword.
        super(bindingComponent, root, 2, (android.widget.EditText) bindings[1]);
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Edits made while no model is set stay only in the view.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etSearch, null, null, null, () -> {
            if (mData != null) {
                mData.getKeyword().set(etSearch.getText().toString());
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data != variableId) {
            return false;
        }
        setData((ResourceSearchBarVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ResourceSearchBarVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // keyword is slot 1, so a change to it ORs in 1L << 1 = 2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a keyword change during binding sets a bit again and gets
            // another pass.
            mDirtyFlags = 0;
        }
        ResourceSearchBarVModel data = mData;
        // A null model gives a null keyword, which drops the slot-1 listener and passes null text
        // to etSearch.
        androidx.databinding.ObservableField<String> keyword = data == null ? null : data.getKeyword();
        updateRegistration(1, keyword);
        // The library setter skips text equal to the current text, so the watcher's own update
        // does not rewrite the field or move the cursor.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(etSearch, keyword == null ? null : keyword.get());
    }
}
