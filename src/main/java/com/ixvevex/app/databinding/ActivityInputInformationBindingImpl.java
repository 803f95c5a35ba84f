/*
 * Binds the profile-text editor to InputInformationVModel with one dirty bit. The constructor
 * wires the content watcher and the back and save clicks once, and each reads mData when it fires.
 * Every executeBindings pass re-registers the six fields and pushes the title, label, hint, length
 * limit, text and height into the views.
 */
package com.ixvevex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.viewmodel.login.InputInformationVModel;

import binding.BindingAdapters;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_input_information.xml: title, label and hint (slots 1-3), the text both ways (slot
 * 4), its height in px (-2 wraps) and max length (slots 5-6), back and save.
 */
public class ActivityInputInformationBindingImpl extends ActivityInputInformationBinding {
    private final TextView title;
    private final TextView label;
    private final TextView content;
    private long mDirtyFlags = -1L;

    public ActivityInputInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six entries and no id table. Indices 1 to 5 are used: 2, 4 and 5 as text views, and 1
        // and 3 as click targets.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ActivityInputInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven slots: the model in 0 and its fields in 1 to 6.
        super(bindingComponent, root, 7);
        title = (TextView) bindings[2];
        label = (TextView) bindings[4];
        content = (TextView) bindings[5];
        // Typing writes content into the model; the resulting rebind sets equal text, which the
        // adapter skips.
        TextViewBindingAdapter.setTextWatcher(content, null, null, null, () -> { if (mData != null) mData.getContent().set(content.getText().toString()); });
        BindingAdapters.setOnClick((View) bindings[1], v -> { if (mData != null) mData.actionBack(); });
        BindingAdapters.setOnClick((View) bindings[3], v -> { if (mData != null) mData.actionSave(); });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        if (variableId != BR.data) return false;
        setData((InputInformationVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable InputInformationVModel data) {
        updateRegistration(0, data);
        mData = data;
        notifyPropertyChanged(BR.data);
        // Goes through invalidateAll so that a new model always gets a full pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a field change during the pass sets the bit again and
            // queues another pass.
            mDirtyFlags = 0;
        }
        InputInformationVModel data = mData;
        if (data == null) return;
        updateRegistration(1, data.getTitle());
        updateRegistration(2, data.getLabel());
        updateRegistration(3, data.getHint());
        updateRegistration(4, data.getContent());
        updateRegistration(5, data.getHeight());
        updateRegistration(6, data.getLength());
        TextViewBindingAdapter.setText(title, data.getTitle().get());
        TextViewBindingAdapter.setText(label, data.getLabel().get());
        content.setHint(data.getHint().get());
        // The length limit goes in before the text, so TextView's input filters trim a stored text
        // longer than the limit. For example, a 40-character text with length 30 shows 30
        // characters.
        TextViewBindingAdapter.setMaxLength(content, data.getLength().get());
        TextViewBindingAdapter.setText(content, data.getContent().get());
        BindingAdapters.setLayoutHeight(content, null, data.getHeight().get());
    }
}
