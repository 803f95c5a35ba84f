/*
 * Binds the search page to ActivitySearchVModel. executeBindings pushes the keyword and the clear
 * and result visibility flags into the views and registers those three fields, so any change to
 * them or to the model lands in onFieldChange and rebinds everything. Typing flows back through
 * keywordChanged into the keyword field. The back, clear and search views send clicks through
 * ClickHandler ids 1 to 3 into _internalCallbackOnClick.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.ActivitySearchVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_search.xml to ActivitySearchVModel. Slot 0 is the model, slots 1 keyword, 2 clearVisible, 3 resultVisible; any change rebinds the whole layout.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding implements ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_tablayout, 6);
        sViewsWithIds.put(R.id.include_viewpager, 7);
    }

    private final android.widget.ImageView v1;
    private final android.widget.ImageView v3;
    private final android.widget.TextView v4;
    private final android.widget.LinearLayout v5;
    private long mDirtyFlags = -1L;

    /**
     * Reads mData when the text changes, so it follows whichever model is current; with no model,
     * the text stays in the view only.
     */
    private final androidx.databinding.InverseBindingListener keywordChanged = () -> {
        ActivitySearchVModel d = mData;
        if (d != null) {
            d.getKeyword().set(TextViewBindingAdapter.getTextString(etKeyword));
        }
    };

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (android.widget.EditText) bindings[2], (android.widget.FrameLayout) bindings[6], (android.widget.FrameLayout) bindings[7]);
        v1 = (android.widget.ImageView) bindings[1];
        v3 = (android.widget.ImageView) bindings[3];
        v4 = (android.widget.TextView) bindings[4];
        v5 = (android.widget.LinearLayout) bindings[5];
        // Indexes 0 to 5 were located by layout tag, which is cleared here; 6 and 7 came from the
        // id table.
        for (int i = 0; i < 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // The ids given here pick the branch in _internalCallbackOnClick: 1 back, 2 clear, 3
        // search.
        BindingAdapters.setOnClick(v1, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(v3, new ClickHandler(this, 2));
        BindingAdapters.setOnClick(v4, new ClickHandler(this, 3));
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
        setData((ActivitySearchVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivitySearchVModel data) {
        updateRegistration(0, data);
        mData = data;
        // invalidateAll queues a full rebind, which re-registers the fields of the new model.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ActivitySearchVModel d = mData;
        if (d == null) {
            return;
        }
        updateRegistration(1, d.getKeyword());
        updateRegistration(2, d.getClearVisible());
        updateRegistration(3, d.getResultVisible());
        // Set before the watcher is attached again. setText leaves the view alone when the keyword
        // equals the shown text, which is the case after typing, so the cursor stays put.
        TextViewBindingAdapter.setText(etKeyword, d.getKeyword().get());
        // setTextWatcher swaps out the watcher from the previous bind, so the model's input
        // listener and keywordChanged both run on each text change.
        TextViewBindingAdapter.setTextWatcher(etKeyword, null, null, d.getInputListener(), keywordChanged);
        BindingAdapters.setVisible(v3, d.getClearVisible().get());
        BindingAdapters.setVisible(v5, d.getResultVisible().get());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        ActivitySearchVModel d = mData;
        // Clicks with no model set are ignored.
        if (d == null) {
            return;
        }
        if (sourceId == 1) {
            d.onBackClick(view);
        } else if (sourceId == 2) {
            d.onClearClick(view);
        } else if (sourceId == 3) {
            d.onSearchClick(view);
        }
    }
}
