/*
 * Keeps a single TextView in step with a TextViewModel whose properties are observable fields, and
 * rewrites only the view settings whose source changed. The model arrives through setData or
 * setVariable and is observed as slot 4. Each property read from it during executeBindings is
 * observed under its own slot, 0 to 29. A change notified on any slot reaches onFieldChange, which
 * sets the bit 1 << slot in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits, re-reads only the property groups whose masks hit them, and pushes the values
 * to the view through the binding adapters. Bit 30 (0x40000000) means a full refresh and is part
 * of every group mask.
 */
package io.galvafen.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.galvafen.core.viewmodel.common.widget.TextViewModel;

import io.galvafen.mvvm.BR;

import binding.LayoutBindingAdapters;
import binding.TextBindingAdapters;

/**
 * Binds one root TextView to one variable, data. The model reference mData that the methods read
 * is not declared here and comes from the WidgetTextViewBinding base type.
 */
public class WidgetTextViewBindingImpl extends WidgetTextViewBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to inflate or
     * attach for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child views carry ids, so slot 0 is the only slot that mapBindings fills:
     * the root TextView itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The root TextView, and the only view that any binding in this class writes to.
     */
    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Pending-work bits. Bits 0 to 29 match observed slots 0 to 29, and bit 30 (0x40000000) forces
     * every group to refresh. Starting at -1L sets every bit, so hasPendingBindings already
     * answers true before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WidgetTextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the array that mapBindings fills while walking root, which holds
        // only the root view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WidgetTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 30 is the number of observable slots this binding can register, matching localFieldId 0
        // through 29 handled in onFieldChange.
        super(bindingComponent, root, 30
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the tag that served to locate this view while mapping, so the view is not matched
        // again as an unbound layout element.
        this.mboundView0.setTag(null);
        // Associates root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules a first full pass. If no model has been set by then, the view receives the
        // default values: zeros, false and nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR. Any per-slot bits set earlier are dropped, which
            // loses nothing because bit 30 alone selects every group in executeBindings.
            mDirtyFlags = 0x40000000L;
        }
        // Defers the work: executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, including the full-refresh bit, means the view still lags behind
            // the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its generated id. Only BR.data is accepted, and a value that is not a
     * TextViewModel fails the cast with ClassCastException. Every other id returns false, telling
     * the caller the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((TextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable TextViewModel Data) {
        // Observes the model itself as slot 4, so whole-model notifications reach onChangeData.
        // Calling this again with another model, or null, replaces what slot 4 watches.
        updateRegistration(4, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x10 lies in every group mask, so a new model, or null, refreshes every property
            // on the next pass. For example, the padding mask 0x42020052 & 0x10 is non-zero.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding, not of the model, that its data variable changed.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in setData or executeBindings. Each
        // case casts object to the type registered at that slot and hands it to a handler that
        // sets bit 1 << slot. A true result means the view needs a rebind; slots outside 0 to 29
        // fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataPaddingTop((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDataMarginBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeDataDrawableLeft((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeData((TextViewModel) object, fieldId);
            case 5 :
                return onChangeDataDrawableBottom((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeDataPaddingLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeDataClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeDataBackgroundDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeDataMaxLines((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeDataTextColor((androidx.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 11 :
                return onChangeDataTypeface((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeDataSingleLine((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeDataEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeDataHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeDataDrawablePadding((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeDataMarginTop((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeDataPaddingBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeDataVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeDataHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeDataEllipsize((androidx.databinding.ObservableField<android.text.TextUtils.TruncateAt>) object, fieldId);
            case 21 :
                return onChangeDataMaxLength((androidx.databinding.ObservableInt) object, fieldId);
            case 22 :
                return onChangeDataDrawableRight((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 23 :
                return onChangeDataGravity((androidx.databinding.ObservableInt) object, fieldId);
            case 24 :
                return onChangeDataMarginRight((androidx.databinding.ObservableInt) object, fieldId);
            case 25 :
                return onChangeDataPaddingRight((androidx.databinding.ObservableInt) object, fieldId);
            case 26 :
                return onChangeDataWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 27 :
                return onChangeDataMarginLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 28 :
                return onChangeDataDrawableTop((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 29 :
                return onChangeDataTextSize((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 maps to bit 0x1, which lies in the text mask 0x40000011. Only a whole-value
     * notification (BR.all) marks the text dirty; any other field id leaves the bits alone and
     * returns false. The handlers below follow the same rule.
     */
    private boolean onChangeDataText(androidx.databinding.ObservableField<java.lang.String> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, part of the padding mask 0x42020052. A change to the top padding
     * therefore re-reads and re-applies all four paddings together.
     */
    private boolean onChangeDataPaddingTop(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, part of the margin mask 0x49010014, so all four margins are re-read
     * and set in one setMargins call.
     */
    private boolean onChangeDataMarginBottom(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, part of the compound-drawable mask 0x50400038, so all four drawables
     * are passed again together.
     */
    private boolean onChangeDataDrawableLeft(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, the same bit that setData sets. A whole-model notification
     * therefore refreshes every group, including the non-observable actionClick.
     */
    private boolean onChangeData(TextViewModel mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20, the bottom drawable, in the compound-drawable mask 0x50400038.
     */
    private boolean onChangeDataDrawableBottom(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40, the left padding, in the padding mask 0x42020052.
     */
    private boolean onChangeDataPaddingLeft(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80. Its mask, 0x40000090, also re-reads actionClick, which has no slot
     * of its own. A new listener is picked up only when clickable, the model, or a full refresh
     * fires.
     */
    private boolean onChangeDataClickable(androidx.databinding.ObservableBoolean mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, the mask 0x40000110 that guards both reading and setting the
     * background.
     */
    private boolean onChangeDataBackgroundDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200 in the mask 0x40000210 for maxLines.
     */
    private boolean onChangeDataMaxLines(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400 in the mask 0x40000410 for the text color.
     */
    private boolean onChangeDataTextColor(androidx.databinding.ObservableField<android.content.res.ColorStateList> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 maps to bit 0x800 in the mask 0x40000810 for the typeface value.
     */
    private boolean onChangeDataTypeface(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 maps to bit 0x1000 in the mask 0x40001010 for singleLine.
     */
    private boolean onChangeDataSingleLine(androidx.databinding.ObservableBoolean mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 maps to bit 0x2000 in the mask 0x40002010 for enabled.
     */
    private boolean onChangeDataEnabled(androidx.databinding.ObservableBoolean mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 maps to bit 0x4000. It shares the mask 0x44004010 with width, so setSize always gets
     * a freshly read width and height together.
     */
    private boolean onChangeDataHeight(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 maps to bit 0x8000 in the mask 0x40008010 for the compound drawable padding.
     */
    private boolean onChangeDataDrawablePadding(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 maps to bit 0x10000, the top margin, in the margin mask 0x49010014.
     */
    private boolean onChangeDataMarginTop(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 maps to bit 0x20000, the bottom padding, in the padding mask 0x42020052.
     */
    private boolean onChangeDataPaddingBottom(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 maps to bit 0x40000 in the mask 0x40040010 for visibility.
     */
    private boolean onChangeDataVisible(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 maps to bit 0x80000 in the mask 0x40080010 for the hint.
     */
    private boolean onChangeDataHint(androidx.databinding.ObservableField<java.lang.String> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 maps to bit 0x100000 in the mask 0x40100010 for ellipsize.
     */
    private boolean onChangeDataEllipsize(androidx.databinding.ObservableField<android.text.TextUtils.TruncateAt> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 maps to bit 0x200000 in the mask 0x40200010 for maxLength.
     */
    private boolean onChangeDataMaxLength(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 maps to bit 0x400000, the right drawable, in the compound-drawable mask 0x50400038.
     */
    private boolean onChangeDataDrawableRight(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 maps to bit 0x800000 in the mask 0x40800010 for gravity.
     */
    private boolean onChangeDataGravity(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 maps to bit 0x1000000, the right margin, in the margin mask 0x49010014.
     */
    private boolean onChangeDataMarginRight(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 maps to bit 0x2000000, the right padding, in the padding mask 0x42020052.
     */
    private boolean onChangeDataPaddingRight(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 maps to bit 0x4000000, the width, in the size mask 0x44004010 shared with height.
     */
    private boolean onChangeDataWidth(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27 maps to bit 0x8000000, the left margin, in the margin mask 0x49010014.
     */
    private boolean onChangeDataMarginLeft(androidx.databinding.ObservableInt mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28 maps to bit 0x10000000, the top drawable, in the compound-drawable mask 0x50400038.
     */
    private boolean onChangeDataDrawableTop(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29 maps to bit 0x20000000, the highest slot bit, leaving bit 30 free to mean a full
     * refresh. The text size mask is 0x60000010.
     */
    private boolean onChangeDataTextSize(androidx.databinding.ObservableFloat mData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. The first re-reads from the model each group whose mask meets the taken
     * bits, and re-registers that group's observables. The second writes to the view only the
     * groups whose same masks matched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the same lock the change handlers
            // use. A change that arrives while this pass runs sets a fresh bit and leads to
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at 0, false or null. With no model or no property, these defaults are
        // what the write phase sends to the view.
        int androidxDatabindingViewDataBindingSafeUnboxDataMarginLeftGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataMarginRightGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataMarginTopGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataPaddingRightGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataMarginBottomGet = 0;
        android.content.res.ColorStateList dataTextColorGet = null;
        android.text.TextUtils.TruncateAt dataEllipsizeGet = null;
        androidx.databinding.ObservableInt dataPaddingTop = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataPaddingTopGet = 0;
        androidx.databinding.ObservableInt dataVisible = null;
        // Reads mData once, so every group in this pass comes from the same model even if setData
        // runs meanwhile.
        TextViewModel data = mData;
        android.graphics.drawable.Drawable dataBackgroundDrawableGet = null;
        androidx.databinding.ObservableInt dataWidth = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataPaddingBottomGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataHeightGet = 0;
        android.graphics.drawable.Drawable dataDrawableRightGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> dataBackgroundDrawable = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> dataDrawableBottom = null;
        androidx.databinding.ObservableInt dataMarginRight = null;
        androidx.databinding.ObservableInt dataMarginBottom = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataTypefaceGet = 0;
        androidx.databinding.ObservableInt dataMaxLines = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> dataDrawableLeft = null;
        android.graphics.drawable.Drawable dataDrawableLeftGet = null;
        androidx.databinding.ObservableInt dataMaxLength = null;
        androidx.databinding.ObservableBoolean dataEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> dataText = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> dataDrawableTop = null;
        androidx.databinding.ObservableFloat dataTextSize = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataDrawablePaddingGet = 0;
        androidx.databinding.ObservableField<java.lang.String> dataHint = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataGravityGet = 0;
        java.lang.String dataHintGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataMaxLinesGet = 0;
        androidx.databinding.ObservableInt dataPaddingLeft = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataPaddingLeftGet = 0;
        java.lang.String dataTextGet = null;
        android.view.View.OnClickListener dataActionClickGet = null;
        androidx.databinding.ObservableInt dataPaddingBottom = null;
        androidx.databinding.ObservableInt dataPaddingRight = null;
        androidx.databinding.ObservableInt dataHeight = null;
        androidx.databinding.ObservableInt dataTypeface = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataClickableGet = false;
        androidx.databinding.ObservableBoolean dataClickable = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataVisibleGet = 0;
        androidx.databinding.ObservableInt dataMarginTop = null;
        android.graphics.drawable.Drawable dataDrawableTopGet = null;
        androidx.databinding.ObservableInt dataMarginLeft = null;
        androidx.databinding.ObservableField<android.content.res.ColorStateList> dataTextColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataSingleLineGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> dataDrawableRight = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataMaxLengthGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataWidthGet = 0;
        androidx.databinding.ObservableBoolean dataSingleLine = null;
        androidx.databinding.ObservableInt dataDrawablePadding = null;
        androidx.databinding.ObservableInt dataGravity = null;
        android.graphics.drawable.Drawable dataDrawableBottomGet = null;
        float androidxDatabindingViewDataBindingSafeUnboxDataTextSizeGet = 0;
        androidx.databinding.ObservableField<android.text.TextUtils.TruncateAt> dataEllipsize = null;

        // 0x7fffffff covers bits 0 to 30, every bit that can be set. If none is set, no property
        // is read; every write mask also lies within it, so nothing is written either.
        if ((dirtyFlags & 0x7fffffffL) != 0) {


            // 0x40000090 is bit 30, plus the model bit 0x10, plus the clickable bit 0x80.
            // actionClick and clickable are read together because setOnClick needs both.
            if ((dirtyFlags & 0x40000090L) != 0) {
                    if (data != null) {
                        // read data.actionClick
                        dataActionClickGet = data.actionClick();
                        // read data.clickable
                        dataClickable = data.getClickable();
                    }
                    // Re-registers slot 7 on each pass in which this group is read, so a model
                    // that swaps its clickable field is followed. A null value leaves slot 7
                    // without an observable.
                    updateRegistration(7, dataClickable);


                    if (dataClickable != null) {
                        // read data.clickable.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataClickableGet = dataClickable.get();
                    }
            }
            // 0x40000011 is bit 30, plus the model bit 0x10, plus the text bit 0x1 from slot 0.
            if ((dirtyFlags & 0x40000011L) != 0) {
                    if (data != null) {
                        // read data.text
                        dataText = data.getText();
                    }
                    // Watching the text field makes a later set on it trigger onChangeDataText and
                    // a new pass.
                    updateRegistration(0, dataText);


                    if (dataText != null) {
                        // read data.text.get()
                        dataTextGet = dataText.get();
                    }
            }
            // 0x42020052 is bit 30 (0x40000000), plus right padding 0x2000000 (slot 25), bottom
            // 0x20000 (slot 17), left 0x40 (slot 6), the model 0x10 and top 0x2 (slot 1).
            if ((dirtyFlags & 0x42020052L) != 0) {

                        if (data != null) {
                            // read data.paddingTop
                            dataPaddingTop = data.getPaddingTop();
                            // read data.paddingLeft
                            dataPaddingLeft = data.getPaddingLeft();
                            // read data.paddingBottom
                            dataPaddingBottom = data.getPaddingBottom();
                            // read data.paddingRight
                            dataPaddingRight = data.getPaddingRight();
                        }
                        // Each padding gets its own slot and bit, but all four bits fall in one
                        // mask, so any single change re-reads and re-applies all four.
                        updateRegistration(1, dataPaddingTop);
                        updateRegistration(6, dataPaddingLeft);
                        updateRegistration(17, dataPaddingBottom);
                        updateRegistration(25, dataPaddingRight);


                        // A null observable leaves that side at 0, which the padding call then
                        // applies.
                        if (dataPaddingTop != null) {
                            // read data.paddingTop.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataPaddingTopGet = dataPaddingTop.get();
                        }
                        if (dataPaddingLeft != null) {
                            // read data.paddingLeft.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataPaddingLeftGet = dataPaddingLeft.get();
                        }
                        if (dataPaddingBottom != null) {
                            // read data.paddingBottom.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataPaddingBottomGet = dataPaddingBottom.get();
                        }
                        if (dataPaddingRight != null) {
                            // read data.paddingRight.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataPaddingRightGet = dataPaddingRight.get();
                        }
            }
            // 0x49010014 is bit 30, plus left margin 0x8000000 (slot 27), right 0x1000000 (slot
            // 24), top 0x10000 (slot 16), the model 0x10 and bottom 0x4 (slot 2).
            if ((dirtyFlags & 0x49010014L) != 0) {

                        if (data != null) {
                            // read data.marginBottom
                            dataMarginBottom = data.getMarginBottom();
                            // read data.marginTop
                            dataMarginTop = data.getMarginTop();
                            // read data.marginRight
                            dataMarginRight = data.getMarginRight();
                            // read data.marginLeft
                            dataMarginLeft = data.getMarginLeft();
                        }
                        // The slot numbers here must match the cases in onFieldChange, or a change
                        // would be routed to the wrong handler and cast.
                        updateRegistration(2, dataMarginBottom);
                        updateRegistration(16, dataMarginTop);
                        updateRegistration(24, dataMarginRight);
                        updateRegistration(27, dataMarginLeft);


                        if (dataMarginBottom != null) {
                            // read data.marginBottom.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataMarginBottomGet = dataMarginBottom.get();
                        }
                        if (dataMarginTop != null) {
                            // read data.marginTop.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataMarginTopGet = dataMarginTop.get();
                        }
                        if (dataMarginRight != null) {
                            // read data.marginRight.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataMarginRightGet = dataMarginRight.get();
                        }
                        if (dataMarginLeft != null) {
                            // read data.marginLeft.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataMarginLeftGet = dataMarginLeft.get();
                        }
            }
            // 0x50400038 is bit 30, plus top drawable 0x10000000 (slot 28), right 0x400000 (slot
            // 22), bottom 0x20 (slot 5), the model 0x10 and left 0x8 (slot 3).
            if ((dirtyFlags & 0x50400038L) != 0) {

                        if (data != null) {
                            // read data.drawableLeft
                            dataDrawableLeft = data.getDrawableLeft();
                            // read data.drawableBottom
                            dataDrawableBottom = data.getDrawableBottom();
                            // read data.drawableRight
                            dataDrawableRight = data.getDrawableRight();
                            // read data.drawableTop
                            dataDrawableTop = data.getDrawableTop();
                        }
                        updateRegistration(3, dataDrawableLeft);
                        updateRegistration(5, dataDrawableBottom);
                        updateRegistration(22, dataDrawableRight);
                        updateRegistration(28, dataDrawableTop);


                        // A missing drawable field stays null and is passed as null for that side.
                        if (dataDrawableLeft != null) {
                            // read data.drawableLeft.get()
                            dataDrawableLeftGet = dataDrawableLeft.get();
                        }
                        if (dataDrawableBottom != null) {
                            // read data.drawableBottom.get()
                            dataDrawableBottomGet = dataDrawableBottom.get();
                        }
                        if (dataDrawableRight != null) {
                            // read data.drawableRight.get()
                            dataDrawableRightGet = dataDrawableRight.get();
                        }
                        if (dataDrawableTop != null) {
                            // read data.drawableTop.get()
                            dataDrawableTopGet = dataDrawableTop.get();
                        }
            }
            // 0x40000110 is bit 30, plus the model bit 0x10, plus the background bit 0x100 from
            // slot 8.
            if ((dirtyFlags & 0x40000110L) != 0) {
                    if (data != null) {
                        // read data.backgroundDrawable
                        dataBackgroundDrawable = data.getBackgroundDrawable();
                    }
                    updateRegistration(8, dataBackgroundDrawable);


                    if (dataBackgroundDrawable != null) {
                        // read data.backgroundDrawable.get()
                        dataBackgroundDrawableGet = dataBackgroundDrawable.get();
                    }
            }
            // maxLines uses 0x40000210. With no model it is passed as 0.
            if ((dirtyFlags & 0x40000210L) != 0) {
                    if (data != null) {
                        // read data.maxLines
                        dataMaxLines = data.getMaxLines();
                    }
                    updateRegistration(9, dataMaxLines);


                    if (dataMaxLines != null) {
                        // read data.maxLines.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataMaxLinesGet = dataMaxLines.get();
                    }
            }
            // textColor uses 0x40000410. A missing field gives a null ColorStateList to the
            // adapter.
            if ((dirtyFlags & 0x40000410L) != 0) {
                    if (data != null) {
                        // read data.textColor
                        dataTextColor = data.getTextColor();
                    }
                    updateRegistration(10, dataTextColor);


                    if (dataTextColor != null) {
                        // read data.textColor.get()
                        dataTextColorGet = dataTextColor.get();
                    }
            }
            // typeface uses 0x40000810. The int read here is passed to setTypeface unchanged.
            if ((dirtyFlags & 0x40000810L) != 0) {
                    if (data != null) {
                        // read data.typeface
                        dataTypeface = data.getTypeface();
                    }
                    updateRegistration(11, dataTypeface);


                    if (dataTypeface != null) {
                        // read data.typeface.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataTypefaceGet = dataTypeface.get();
                    }
            }
            // singleLine uses 0x40001010. A missing field gives false.
            if ((dirtyFlags & 0x40001010L) != 0) {
                    if (data != null) {
                        // read data.singleLine
                        dataSingleLine = data.getSingleLine();
                    }
                    updateRegistration(12, dataSingleLine);


                    if (dataSingleLine != null) {
                        // read data.singleLine.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataSingleLineGet = dataSingleLine.get();
                    }
            }
            // enabled uses 0x40002010. A missing field gives false, which disables the view.
            if ((dirtyFlags & 0x40002010L) != 0) {
                    if (data != null) {
                        // read data.enabled
                        dataEnabled = data.getEnabled();
                    }
                    updateRegistration(13, dataEnabled);


                    if (dataEnabled != null) {
                        // read data.enabled.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataEnabledGet = dataEnabled.get();
                    }
            }
            // 0x44004010 is bit 30, plus width 0x4000000 (slot 26), height 0x4000 (slot 14) and
            // the model bit 0x10.
            if ((dirtyFlags & 0x44004010L) != 0) {

                        if (data != null) {
                            // read data.height
                            dataHeight = data.getHeight();
                            // read data.width
                            dataWidth = data.getWidth();
                        }
                        updateRegistration(14, dataHeight);
                        updateRegistration(26, dataWidth);


                        if (dataHeight != null) {
                            // read data.height.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataHeightGet = dataHeight.get();
                        }
                        if (dataWidth != null) {
                            // read data.width.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataWidthGet = dataWidth.get();
                        }
            }
            // drawablePadding uses 0x40008010. With no model it is passed as 0.
            if ((dirtyFlags & 0x40008010L) != 0) {
                    if (data != null) {
                        // read data.drawablePadding
                        dataDrawablePadding = data.getDrawablePadding();
                    }
                    updateRegistration(15, dataDrawablePadding);


                    if (dataDrawablePadding != null) {
                        // read data.drawablePadding.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataDrawablePaddingGet = dataDrawablePadding.get();
                    }
            }
            // visible uses 0x40040010. The int is handed unchanged to the visibility adapter.
            if ((dirtyFlags & 0x40040010L) != 0) {
                    if (data != null) {
                        // read data.visible
                        dataVisible = data.getVisible();
                    }
                    updateRegistration(18, dataVisible);


                    if (dataVisible != null) {
                        // read data.visible.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataVisibleGet = dataVisible.get();
                    }
            }
            // hint uses 0x40080010. A missing field passes a null hint.
            if ((dirtyFlags & 0x40080010L) != 0) {
                    if (data != null) {
                        // read data.hint
                        dataHint = data.getHint();
                    }
                    updateRegistration(19, dataHint);


                    if (dataHint != null) {
                        // read data.hint.get()
                        dataHintGet = dataHint.get();
                    }
            }
            // ellipsize uses 0x40100010. A missing field passes null to setEllipsize.
            if ((dirtyFlags & 0x40100010L) != 0) {
                    if (data != null) {
                        // read data.ellipsize
                        dataEllipsize = data.getEllipsize();
                    }
                    updateRegistration(20, dataEllipsize);


                    if (dataEllipsize != null) {
                        // read data.ellipsize.get()
                        dataEllipsizeGet = dataEllipsize.get();
                    }
            }
            // maxLength uses 0x40200010. With no model it is passed as 0.
            if ((dirtyFlags & 0x40200010L) != 0) {
                    if (data != null) {
                        // read data.maxLength
                        dataMaxLength = data.getMaxLength();
                    }
                    updateRegistration(21, dataMaxLength);


                    if (dataMaxLength != null) {
                        // read data.maxLength.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataMaxLengthGet = dataMaxLength.get();
                    }
            }
            // gravity uses 0x40800010. With no model it is passed as 0.
            if ((dirtyFlags & 0x40800010L) != 0) {
                    if (data != null) {
                        // read data.gravity
                        dataGravity = data.getGravity();
                    }
                    updateRegistration(23, dataGravity);


                    if (dataGravity != null) {
                        // read data.gravity.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataGravityGet = dataGravity.get();
                    }
            }
            // 0x60000010 is bit 30, plus the text size bit 0x20000000 from slot 29, plus the model
            // bit 0x10.
            if ((dirtyFlags & 0x60000010L) != 0) {
                    if (data != null) {
                        // read data.textSize
                        dataTextSize = data.getTextSize();
                    }
                    updateRegistration(29, dataTextSize);


                    if (dataTextSize != null) {
                        // read data.textSize.get()
                        androidxDatabindingViewDataBindingSafeUnboxDataTextSizeGet = dataTextSize.get();
                    }
            }
        }
        // Every write uses the same mask as its read. A setting is pushed only when its value was
        // freshly read in this pass; otherwise the default local would overwrite the current state
        // of the view.
        if ((dirtyFlags & 0x40000110L) != 0) {
            LayoutBindingAdapters.setBackgroundDrawable(this.mboundView0, dataBackgroundDrawableGet);
        }
        if ((dirtyFlags & 0x40000410L) != 0) {
            TextBindingAdapters.setTextColor(this.mboundView0, dataTextColorGet);
        }
        if ((dirtyFlags & 0x40000810L) != 0) {
            // The typeface int goes to the adapter as read; how it maps to a style is decided in
            // TextBindingAdapters.
            TextBindingAdapters.setTypeface(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxDataTypefaceGet);
        }
        if ((dirtyFlags & 0x40040010L) != 0) {
            LayoutBindingAdapters.setVisibility(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxDataVisibleGet);
        }
        if ((dirtyFlags & 0x40008010L) != 0) {
            // Sets the gap between the text and its compound drawables.
            this.mboundView0.setCompoundDrawablePadding(androidxDatabindingViewDataBindingSafeUnboxDataDrawablePaddingGet);
        }
        if ((dirtyFlags & 0x40100010L) != 0) {
            this.mboundView0.setEllipsize(dataEllipsizeGet);
        }
        if ((dirtyFlags & 0x40002010L) != 0) {
            this.mboundView0.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDataEnabledGet);
        }
        if ((dirtyFlags & 0x40800010L) != 0) {
            this.mboundView0.setGravity(androidxDatabindingViewDataBindingSafeUnboxDataGravityGet);
        }
        if ((dirtyFlags & 0x40080010L) != 0) {
            this.mboundView0.setHint(dataHintGet);
        }
        if ((dirtyFlags & 0x40200010L) != 0) {
            // The library adapter applies maxLength to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxDataMaxLengthGet);
        }
        if ((dirtyFlags & 0x40000210L) != 0) {
            this.mboundView0.setMaxLines(androidxDatabindingViewDataBindingSafeUnboxDataMaxLinesGet);
        }
        if ((dirtyFlags & 0x40001010L) != 0) {
            this.mboundView0.setSingleLine(androidxDatabindingViewDataBindingSafeUnboxDataSingleLineGet);
        }
        if ((dirtyFlags & 0x40000011L) != 0) {
            // The library setText adapter is given the freshly read string, which may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dataTextGet);
        }
        if ((dirtyFlags & 0x50400038L) != 0) {
            // All four sides are passed in one call, in the order left, top, right, bottom, which
            // differs from the order the fields are read in.
            TextBindingAdapters.setCompoundDrawables(this.mboundView0, dataDrawableLeftGet, dataDrawableTopGet, dataDrawableRightGet, dataDrawableBottomGet);
        }
        if ((dirtyFlags & 0x49010014L) != 0) {
            // The argument order is left, top, right, bottom, matching slots 27, 16, 24 and 2.
            LayoutBindingAdapters.setMargins(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxDataMarginLeftGet, androidxDatabindingViewDataBindingSafeUnboxDataMarginTopGet, androidxDatabindingViewDataBindingSafeUnboxDataMarginRightGet, androidxDatabindingViewDataBindingSafeUnboxDataMarginBottomGet);
        }
        if ((dirtyFlags & 0x42020052L) != 0) {
            // The argument order is left, top, right, bottom, matching slots 6, 1, 25 and 17.
            LayoutBindingAdapters.setPadding(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxDataPaddingLeftGet, androidxDatabindingViewDataBindingSafeUnboxDataPaddingTopGet, androidxDatabindingViewDataBindingSafeUnboxDataPaddingRightGet, androidxDatabindingViewDataBindingSafeUnboxDataPaddingBottomGet);
        }
        if ((dirtyFlags & 0x60000010L) != 0) {
            TextBindingAdapters.setTextSize(this.mboundView0, 0, androidxDatabindingViewDataBindingSafeUnboxDataTextSizeGet);
        }
        if ((dirtyFlags & 0x44004010L) != 0) {
            // Width comes before height, and both come from the shared mask 0x44004010.
            LayoutBindingAdapters.setSize(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxDataWidthGet, androidxDatabindingViewDataBindingSafeUnboxDataHeightGet);
        }
        if ((dirtyFlags & 0x40000090L) != 0) {
            // The listener and the clickable flag come from the same group read, so they always
            // reflect one model snapshot.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, dataActionClickGet, androidxDatabindingViewDataBindingSafeUnboxDataClickableGet);
        }
    }
}
