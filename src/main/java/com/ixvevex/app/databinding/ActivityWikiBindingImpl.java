/*
 * Keeps the wiki search screen and its model in step in both directions. Model fields drive the
 * title text, the search box text, the clear icon's visibility and the empty view. Text typed into
 * the search box is written back to the model's keyword through an inverse listener. Taps on the
 * selector row and the clear icon reach the model by click id. Each pass of executeBindings
 * registers the five fields again and sets every view from them.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.home.ActivityWikiVModel;

import binding.BindingAdapters;
import callback.ClickHandler;
import io.galvafen.mvvm.BR;

/**
 * Binds activity_wiki.xml to ActivityWikiVModel. Slot 0 is the model, slots 1 title, 2 keyword, 3 keywordClearVisible, 4 isLoading, 5 isResultEmpty; any change rebinds the whole layout.
 */
public class ActivityWikiBindingImpl extends ActivityWikiBinding implements ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views have ids but no expressions; fixed indices 6 to 10 let the base constructor
        // take them from the array.
        sViewsWithIds.put(R.id.fly_header, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.iv_voice_record, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.include_content, 10);
    }

    private final android.widget.LinearLayout v1;
    private final android.widget.TextView v2;
    private final android.widget.ImageView v4;
    private long mDirtyFlags = -1L;

    /**
     * Runs after the text in etSearch changes and copies that text into the model's keyword field;
     * with no model the edit stays only in the view.
     */
    private final androidx.databinding.InverseBindingListener keywordChanged = () -> {
        ActivityWikiVModel d = mData;
        if (d != null) {
            d.getKeyword().set(TextViewBindingAdapter.getTextString(etSearch));
        }
    };

    public ActivityWikiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityWikiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields: the model and the five observables registered in executeBindings.
        super(bindingComponent, root, 6, (android.widget.EditText) bindings[3], (android.widget.FrameLayout) bindings[5], (android.widget.FrameLayout) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.view.View) bindings[9], (android.widget.FrameLayout) bindings[10]);
        v1 = (android.widget.LinearLayout) bindings[1];
        v2 = (android.widget.TextView) bindings[2];
        v4 = (android.widget.ImageView) bindings[4];
        // Indices 0 to 5 are the views that carry binding expressions; their tags are cleared once
        // the views are kept.
        for (int i = 0; i < 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Click id 1 is the selector row and id 2 the clear icon; both listeners are set once,
        // here.
        BindingAdapters.setOnClick(v1, new ClickHandler(this, 1));
        BindingAdapters.setOnClick(v4, new ClickHandler(this, 2));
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
        setData((ActivityWikiVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ActivityWikiVModel data) {
        updateRegistration(0, data);
        mData = data;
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
        ActivityWikiVModel d = mData;
        if (d == null) {
            return;
        }
        // Registration is repeated on every pass, so a field object swapped in by the model is
        // observed and the old one is dropped from its slot.
        updateRegistration(1, d.getTitle());
        updateRegistration(2, d.getKeyword());
        updateRegistration(3, d.getKeywordClearVisible());
        updateRegistration(4, d.isLoading());
        updateRegistration(5, d.isResultEmpty());
        TextViewBindingAdapter.setText(v2, d.getTitle().get());
        // The adapter leaves the view alone when the text is unchanged, which stops the write-back
        // from keywordChanged from looping.
        TextViewBindingAdapter.setText(etSearch, d.getKeyword().get());
        // Installs keywordChanged as the after-change hook; the adapter replaces the watcher it
        // set before, so repeated passes don't add up watchers.
        TextViewBindingAdapter.setTextWatcher(etSearch, null, null, null, keywordChanged);
        BindingAdapters.setVisible(v4, d.getKeywordClearVisible().get());
        // The empty view shows only when the result is empty and nothing is loading; for example,
        // an empty result with isLoading true keeps it hidden.
        BindingAdapters.setVisible(flyEmpty, d.isResultEmpty().get() && !d.isLoading().get());
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        ActivityWikiVModel d = mData;
        if (d == null) {
            return;
        }
        // These ids match the ones given in the constructor; any other id is ignored.
        if (sourceId == 1) {
            d.actionWikiClassify();
        } else if (sourceId == 2) {
            d.clearKeyword();
        }
    }
}
