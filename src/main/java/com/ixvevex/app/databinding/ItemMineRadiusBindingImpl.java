/*
 * Binds a rounded mine row to an ItemMineRadiusVModel whose observable ints, boolean and
 * background drive the row's look. executeBindings reads each observable through a helper that
 * first registers it in a numbered slot. A later change to any of them therefore rebinds every
 * view. The single click listener on the root is created on full rebinds and routed to the model's
 * action.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

/**
 * Binds item_mine_radius.xml to ItemMineRadiusVModel: slot 0 is the model, slots from 1 the fields it reads; any change
 * rebinds all views (0x1), listeners are set on the full rebind (0x2).
 */
public class ItemMineRadiusBindingImpl extends ItemMineRadiusBinding implements callback.ClickHandler.Listener {
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemMineRadiusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemMineRadiusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten slots: 0 holds the model and 1 to 9 hold the observables read in executeBindings;
        // the three views come from layout indices 0 to 2.
        super(bindingComponent, root, 10, (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (variableId != BR.data) {
            return false;
        }
        setData((com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel) variable);
        return true;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel data) {
        updateRegistration(0, data);
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel d = mData;
        if ((dirty & 0x2L) != 0) {
            binding.BindingAdapters.setOnClick(this.llyRoot, new callback.ClickHandler(this, 1));
        }
        if (d == null) {
            return;
        }
        // The title is not registered in any slot, so it refreshes only when setData or another
        // registered change causes a rebind.
        this.tvTitle.setText(d.getTitle());
        binding.BindingAdapters.setVisible(this.ivArrow, bool(1, d.getShow()));
        // Vertical centring is always ORed in: a gravity of CENTER_HORIZONTAL (1) combined with
        // CENTER_VERTICAL (16) gives 17, which is Gravity.CENTER.
        this.tvTitle.setGravity(num(2, d.getGravity()) | android.view.Gravity.CENTER_VERTICAL);
        // Left, top and right come from slots 3 to 5, and the bottom margin is always 0.
        binding.LayoutBindingAdapters.setMargins(this.llyRoot, num(3, d.getMarginLeft()), num(4, d.getMarginTop()), num(5, d.getMarginRight()), 0);
        // The background is registered directly, with no helper, before its value is read on the
        // next line.
        updateRegistration(6, d.getBackground());
        binding.LayoutBindingAdapters.setBackgroundDrawable(this.llyRoot, d.getBackground().get());
        // The size is taken as raw pixels, so a value of 42 gives 42 px whatever the screen
        // density or font scale.
        this.tvTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, num(7, d.getTextSize()));
        // Passes no typeface and uses the model's int as the style, for example Typeface.BOLD (1).
        this.tvTitle.setTypeface(null, num(8, d.getTextStyle()));
        // The int is used as an ARGB colour, not a resource id, so 0xFF000000 gives opaque black.
        this.tvTitle.setTextColor(num(9, d.getTextColor()));
    }

    private boolean bool(int slot, androidx.databinding.ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    private int num(int slot, androidx.databinding.ObservableInt field) {
        updateRegistration(slot, field);
        return field.get();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel d = mData;
        if (d == null) {
            return;
        }
        // Only id 1, the root row, is wired, and it calls the model's action.
        switch (sourceId) {
            case 1:
                d.action();
                break;
        }
    }
}
