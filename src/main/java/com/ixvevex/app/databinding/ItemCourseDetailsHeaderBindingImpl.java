/*
 * Keeps the video header views in step with an ItemCourseDetailsHeaderVModel by tracking which
 * model values changed in a bit mask and applying only those on the next binding pass. setData and
 * the change callbacks reached through onFieldChange set bits under a lock and ask for a rebind.
 * executeBindings later takes and clears the mask, re-reads the flagged observables, re-registers
 * listeners on them, and pushes the values into the views. Three click listeners are created once
 * in the constructor and attached during the first full pass. They route back through
 * _internalCallbackOnClick to the model's back, fullscreen and play actions.
 */
package com.ixvevex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;

import io.galvafen.mvvm.BR;

public class ItemCourseDetailsHeaderBindingImpl extends ItemCourseDetailsHeaderBinding implements callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no bound expression to their slots in the bindings array;
     * these take indices 8 to 10, after the eight views tagged for binding at 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_video_player, 8);
        sViewsWithIds.put(R.id.layout_bottom, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    /**
     * Bit mask of pending work: bits 0x1 to 0x40 mark the seven observables in the order of
     * onFieldChange cases 0 to 6, 0x80 marks a new or changed model, and 0x100 forces a full
     * rebind. The all-ones start value is replaced by 0x100 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each click listener is built with the source id that selects its case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;

    public ItemCourseDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: the eight tagged views plus the three id-only
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCourseDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local observable slots, matching ids 0 to 7 passed to
        // updateRegistration; each cast picks a view by its bindings index, so these indices must
        // agree with the layout tags and with sViewsWithIds.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.SeekBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[8]
            );
        // Clearing the binding tags frees those views' tags, and setRootTag stores this binding on
        // the root so it can be looked up from that view.
        this.fullscreen.setTag(null);
        this.ivBack.setTag(null);
        this.ivStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mpBar.setTag(null);
        this.total.setTag(null);
        this.tvCurrent.setTag(null);
        this.tvPermissionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback99 = new callback.ClickHandler(this, 3);
        mCallback98 = new callback.ClickHandler(this, 2);
        mCallback97 = new callback.ClickHandler(this, 1);
        // Must come after the listeners exist, because the full pass it schedules is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits fold into the full-rebind bit; every
                // mask in executeBindings includes 0x100, so no view is skipped.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any leftover bit means executeBindings still
        // has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is routed to setData. Any other id returns false, so the caller can
        // tell the variable was not handled.
        if (BR.data == variableId) {
            setData((com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel Data) {
        // Slot 7 listens on the model itself, so a BR.all change from it lands in onChangeData; a
        // different model or null replaces the previous registration.
        updateRegistration(7, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding that data changed. At this point mData already
        // holds the new value.
        notifyPropertyChanged(BR.data);
        // Only schedules the pass; the views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so case N sets dirty bit 1 << N;
        // for example slot 3, total, sets 0x8. Returning true reports that the change was
        // recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeDataVideoHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataCurrent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDataPlay((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeDataPermissionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeDataShowFull((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeData((com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel) object, fieldId);
        }
        // An unknown slot is reported as unhandled, and no bit is set.
        return false;
    }
    private boolean onChangeDataVideoHeight(androidx.databinding.ObservableInt DataVideoHeight, int fieldId) {
        // BR.all is the whole-value change that ObservableInt, ObservableBoolean and
        // ObservableField send from set(). Any other field id is ignored.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsLoading(androidx.databinding.ObservableBoolean DataIsLoading, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCurrent(androidx.databinding.ObservableField<java.lang.String> DataCurrent, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTotal(androidx.databinding.ObservableField<java.lang.String> DataTotal, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPlay(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> DataPlay, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPermissionText(androidx.databinding.ObservableField<java.lang.String> DataPermissionText, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataShowFull(androidx.databinding.ObservableBoolean DataShowFull, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel Data, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives while the views are being
        // updated sets a fresh bit and is bound on the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when data or one of its observables is null:
        // 0, false or null.
        int dataVideoHeightGet = 0;
        boolean dataShowFullAndroidxDatabindingObservableBooleanGet = false;
        com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel data = mData;
        boolean dataIsLoadingAndroidxDatabindingObservableBooleanGet = false;
        android.graphics.drawable.Drawable androidxDatabindingObservableFieldDataPlayGet = null;
        java.lang.String androidxDatabindingObservableFieldDataPermissionTextGet = null;
        java.lang.String androidxDatabindingObservableFieldDataTotalGet = null;
        java.lang.String androidxDatabindingObservableFieldDataCurrentGet = null;
        androidx.databinding.ObservableInt dataVideoHeightAndroidxDatabindingObservableFieldDataVideoHeightGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataCurrentAndroidxDatabindingObservableFieldDataCurrentGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataPermissionTextAndroidxDatabindingObservableFieldDataPermissionTextGet = null;
        androidx.databinding.ObservableBoolean dataShowFullAndroidxDatabindingObservableFieldDataShowFullGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> dataPlayAndroidxDatabindingObservableFieldDataPlayGet = null;
        androidx.databinding.ObservableBoolean dataIsLoadingAndroidxDatabindingObservableFieldDataIsLoadingGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataTotalAndroidxDatabindingObservableFieldDataTotalGet = null;

        // 0x1ff covers every bit, and each block below tests its own observable bit together with
        // 0x80 and 0x100. For example, if only isLoading changed, dirtyFlags is 0x2, so only the
        // 0x182 block re-reads and only mpBar is updated.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // A new model (0x80) re-runs every block, because each observable must be fetched
            // again from that model and registered anew.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (data != null) {
                        // read data.videoHeight
                        dataVideoHeightAndroidxDatabindingObservableFieldDataVideoHeightGet = data.getVideoHeight();
                    }
                    // Runs even when data is null, so a null here clears slot 0 and the old
                    // model's ObservableInt stops reporting into this binding; the blocks for
                    // slots 1 to 6 follow the same pattern.
                    updateRegistration(0, dataVideoHeightAndroidxDatabindingObservableFieldDataVideoHeightGet);


                    if (dataVideoHeightAndroidxDatabindingObservableFieldDataVideoHeightGet != null) {
                        // read data.videoHeight.get()
                        dataVideoHeightGet = dataVideoHeightAndroidxDatabindingObservableFieldDataVideoHeightGet.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (data != null) {
                        // read data.isLoading
                        dataIsLoadingAndroidxDatabindingObservableFieldDataIsLoadingGet = data.isLoading();
                    }
                    updateRegistration(1, dataIsLoadingAndroidxDatabindingObservableFieldDataIsLoadingGet);


                    if (dataIsLoadingAndroidxDatabindingObservableFieldDataIsLoadingGet != null) {
                        // read data.isLoading.get()
                        dataIsLoadingAndroidxDatabindingObservableBooleanGet = dataIsLoadingAndroidxDatabindingObservableFieldDataIsLoadingGet.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (data != null) {
                        // read data.current
                        dataCurrentAndroidxDatabindingObservableFieldDataCurrentGet = data.getCurrent();
                    }
                    updateRegistration(2, dataCurrentAndroidxDatabindingObservableFieldDataCurrentGet);


                    if (dataCurrentAndroidxDatabindingObservableFieldDataCurrentGet != null) {
                        // read data.current.get()
                        androidxDatabindingObservableFieldDataCurrentGet = dataCurrentAndroidxDatabindingObservableFieldDataCurrentGet.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (data != null) {
                        // read data.total
                        dataTotalAndroidxDatabindingObservableFieldDataTotalGet = data.getTotal();
                    }
                    updateRegistration(3, dataTotalAndroidxDatabindingObservableFieldDataTotalGet);


                    if (dataTotalAndroidxDatabindingObservableFieldDataTotalGet != null) {
                        // read data.total.get()
                        androidxDatabindingObservableFieldDataTotalGet = dataTotalAndroidxDatabindingObservableFieldDataTotalGet.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (data != null) {
                        // read data.play
                        dataPlayAndroidxDatabindingObservableFieldDataPlayGet = data.getPlay();
                    }
                    updateRegistration(4, dataPlayAndroidxDatabindingObservableFieldDataPlayGet);


                    if (dataPlayAndroidxDatabindingObservableFieldDataPlayGet != null) {
                        // read data.play.get()
                        androidxDatabindingObservableFieldDataPlayGet = dataPlayAndroidxDatabindingObservableFieldDataPlayGet.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (data != null) {
                        // read data.permissionText
                        dataPermissionTextAndroidxDatabindingObservableFieldDataPermissionTextGet = data.getPermissionText();
                    }
                    updateRegistration(5, dataPermissionTextAndroidxDatabindingObservableFieldDataPermissionTextGet);


                    if (dataPermissionTextAndroidxDatabindingObservableFieldDataPermissionTextGet != null) {
                        // read data.permissionText.get()
                        androidxDatabindingObservableFieldDataPermissionTextGet = dataPermissionTextAndroidxDatabindingObservableFieldDataPermissionTextGet.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (data != null) {
                        // read data.showFull
                        dataShowFullAndroidxDatabindingObservableFieldDataShowFullGet = data.getShowFull();
                    }
                    updateRegistration(6, dataShowFullAndroidxDatabindingObservableFieldDataShowFullGet);


                    if (dataShowFullAndroidxDatabindingObservableFieldDataShowFullGet != null) {
                        // read data.showFull.get()
                        dataShowFullAndroidxDatabindingObservableBooleanGet = dataShowFullAndroidxDatabindingObservableFieldDataShowFullGet.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Values are applied outside the read blocks with the same masks, so a view is touched
            // only when its input was re-read in this pass.
            binding.BindingAdapters.setVisible(this.fullscreen, dataShowFullAndroidxDatabindingObservableBooleanGet);
        }
        // The listeners and the rounded background depend on nothing in the model, so they are set
        // only on a full pass from invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            binding.BindingAdapters.setOnClick(this.fullscreen, this.mCallback98);
            binding.BindingAdapters.setOnClick(this.ivBack, this.mCallback99);
            binding.BindingAdapters.setOnClick(this.ivStart, this.mCallback97);
            // The colour comes from color_classroom_video_permission_bg and the size from dp_6;
            // the last three arguments are passed as null, 0 and 0f.
            binding.BindingAdapters.setRoundBackground(this.tvPermissionView, ViewDataBinding.getColorFromResource(this.tvPermissionView, R.color.color_classroom_video_permission_bg), this.tvPermissionView.getResources().getDimension(R.dimen.dp_6), null, 0, 0f);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStart, androidxDatabindingObservableFieldDataPlayGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The root's height follows videoHeight; with no model it receives 0.
            binding.BindingAdapters.setLayoutHeight(this.mboundView0, null, dataVideoHeightGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            binding.BindingAdapters.setVisible(this.mpBar, dataIsLoadingAndroidxDatabindingObservableBooleanGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, androidxDatabindingObservableFieldDataTotalGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrent, androidxDatabindingObservableFieldDataCurrentGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPermissionView, androidxDatabindingObservableFieldDataPermissionTextGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is copied into a local before the null check, and clicks before setData or
        // after setData(null) do nothing.
        switch(sourceId) {
            case 3: {
                com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel data = mData;
                if (data != null) {
                    data.actionBack();
                }
                break;
            }
            case 2: {
                com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel data = mData;
                if (data != null) {
                    data.actionFull();
                }
                break;
            }
            case 1: {
                com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel data = mData;
                if (data != null) {
                    data.actionPlay();
                }
                break;
            }
        }
    }
}
