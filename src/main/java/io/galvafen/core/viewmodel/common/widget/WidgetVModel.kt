/*
 * Holds the root view's size, margins, padding, visibility and background as observable fields,
 * and funnels every change into one callback that reports the whole model as changed. The setters
 * take either pixels or resource ids. Resource ids are resolved through the base view model's
 * getters, which use the attached view's context, or the application's before attach.
 */
package io.galvafen.core.viewmodel.common.widget

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.ui.BindingHolder
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * Base of the core widget view models: the size, margins, padding, visibility and background of
 * the widget's root view, in pixels. A width or height of 0 keeps the size the layout gives.
 * Any change of these, or of the fields a subclass passes to [observe], is reported as a change of
 * the whole model, which rebinds the widget's layout.
 */
abstract class WidgetVModel<V : BindingHolder<*>> : ViewModel<V>() {
    /**
     * ObservableInt.set notifies only when the value differs, so setting a field to the value it
     * already holds does not rebind.
     */
    val width = ObservableInt()
    val height = ObservableInt()
    val marginLeft = ObservableInt()
    val marginTop = ObservableInt()
    val marginRight = ObservableInt()
    val marginBottom = ObservableInt()
    val paddingLeft = ObservableInt()
    val paddingTop = ObservableInt()
    val paddingRight = ObservableInt()
    val paddingBottom = ObservableInt()
    val visible = ObservableInt()
    val backgroundDrawable = ObservableField<Drawable>()

    /**
     * notifyChange reports property id 0, so bindings re-evaluate every expression, not just the
     * one tied to the changed field.
     */
    private val changed = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = notifyChange()
    }

    /**
     * This runs before any subclass initializer, so a subclass must observe its own fields from
     * its own init block.
     */
    init {
        observe(
            width, height, marginLeft, marginTop, marginRight, marginBottom,
            paddingLeft, paddingTop, paddingRight, paddingBottom, visible, backgroundDrawable
        )
    }

    /**
     * Fields must already be constructed when passed. A subclass property declared below its init
     * block would still be null here.
     */
    protected fun observe(vararg fields: Observable) {
        fields.forEach { it.addOnPropertyChangedCallback(changed) }
    }

    fun visible(visibility: Int) = visible.set(visibility)
    fun width(px: Int) = width.set(px)
    fun height(px: Int) = height.set(px)
    /**
     * getDimensionPixelOffset truncates the scaled value, so a dimension of 10.6px gives 10.
     */
    fun widthRes(@DimenRes res: Int) = width.set(getDimensionPixelOffset(res))
    fun heightRes(@DimenRes res: Int) = height.set(getDimensionPixelOffset(res))

    fun marginTop(px: Int) = marginTop.set(px)
    fun marginRight(px: Int) = marginRight.set(px)
    fun marginTopRes(@DimenRes res: Int) = marginTop.set(getDimensionPixelOffset(res))
    fun marginLeftRes(@DimenRes res: Int) = marginLeft.set(getDimensionPixelOffset(res))
    fun marginRightRes(@DimenRes res: Int) = marginRight.set(getDimensionPixelOffset(res))
    fun marginBottomRes(@DimenRes res: Int) = marginBottom.set(getDimensionPixelOffset(res))

    /**
     * The two sets are separate changes, so the model reports a change twice.
     */
    fun marginHorizontalRes(@DimenRes res: Int) {
        marginLeftRes(res)
        marginRightRes(res)
    }

    fun marginVerticalRes(@DimenRes res: Int) {
        marginTopRes(res)
        marginBottomRes(res)
    }

    fun marginRes(@DimenRes left: Int, @DimenRes top: Int, @DimenRes right: Int, @DimenRes bottom: Int) {
        marginLeftRes(left)
        marginTopRes(top)
        marginRightRes(right)
        marginBottomRes(bottom)
    }

    fun paddingLeft(px: Int) = paddingLeft.set(px)
    fun paddingRight(px: Int) = paddingRight.set(px)
    fun paddingBottom(px: Int) = paddingBottom.set(px)
    fun paddingLeftRes(@DimenRes res: Int) = paddingLeft.set(getDimensionPixelOffset(res))
    fun paddingTopRes(@DimenRes res: Int) = paddingTop.set(getDimensionPixelOffset(res))
    fun paddingRightRes(@DimenRes res: Int) = paddingRight.set(getDimensionPixelOffset(res))
    fun paddingBottomRes(@DimenRes res: Int) = paddingBottom.set(getDimensionPixelOffset(res))

    fun paddingHorizontalRes(@DimenRes res: Int) {
        paddingLeftRes(res)
        paddingRightRes(res)
    }

    fun paddingRes(@DimenRes left: Int, @DimenRes top: Int, @DimenRes right: Int, @DimenRes bottom: Int) {
        paddingLeftRes(left)
        paddingTopRes(top)
        paddingRightRes(right)
        paddingBottomRes(bottom)
    }

    fun backgroundDrawable(drawable: Drawable) = backgroundDrawable.set(drawable)
    /**
     * getDrawable can return null, and that null is stored, clearing the background.
     */
    fun backgroundDrawableRes(@DrawableRes res: Int) = backgroundDrawable.set(getDrawable(res))
    /**
     * Each call builds a new ColorDrawable. ObservableField compares by reference, so even the
     * same colour triggers a rebind.
     */
    fun backgroundColor(@ColorInt color: Int) = backgroundDrawable.set(ColorDrawable(color))
    fun backgroundColorRes(@ColorRes res: Int) = backgroundColor(getColor(res))
}
