/*
 * Exposes TextView state as observable fields that WidgetTextViewBinding reads, so setting a field
 * updates an attached view, and a field set before attach is picked up when the view binds.
 * Setters such as text, gravity and textColor only write these fields, while the resource setters
 * resolve their resource first. Clicks go through actionClick, which returns a listener that runs
 * the latest action set with click.
 */
package io.galvafen.core.viewmodel.common.widget

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.WidgetTextViewBinding

/**
 * A TextView: text, its look, compound drawables and a click action, bound by
 * WidgetTextViewBinding. Sizes are in pixels; with no width set it fills its container's width,
 * less its margins.
 */
class TextViewModel : WidgetVModel<BindingHolder<WidgetTextViewBinding>>() {
    val text = ObservableField<String>()
    val hint = ObservableField<String>()
    val textColor = ObservableField<ColorStateList>()
    /**
     * Starts at 0; textSizeRes fills it in pixels from getDimension.
     */
    val textSize = ObservableFloat()
    val typeface = ObservableInt(Typeface.NORMAL)
    val gravity = ObservableInt(Gravity.START or Gravity.CENTER_VERTICAL)
    /**
     * Int.MAX_VALUE as the default leaves line count and length without a limit in practice.
     */
    val maxLines = ObservableInt(Int.MAX_VALUE)
    val maxLength = ObservableInt(Int.MAX_VALUE)
    val singleLine = ObservableBoolean(false)
    /**
     * null, the default, leaves long text without an ellipsis.
     */
    val ellipsize = ObservableField<TextUtils.TruncateAt>()
    val enabled = ObservableBoolean(true)
    /**
     * Stays false until click() sets an action.
     */
    val clickable = ObservableBoolean(false)
    val drawableLeft = ObservableField<Drawable>()
    val drawableTop = ObservableField<Drawable>()
    val drawableRight = ObservableField<Drawable>()
    val drawableBottom = ObservableField<Drawable>()
    val drawablePadding = ObservableInt()

    private var onClick: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.widget_text_view

    override fun onViewAttached(view: View) = Unit

    fun text(text: String?) = this.text.set(text)
    fun gravity(gravity: Int) = this.gravity.set(gravity)
    fun textSizeRes(@DimenRes res: Int) = textSize.set(getDimension(res))
    fun textColor(@ColorInt color: Int) = textColor.set(ColorStateList.valueOf(color))
    /**
     * Resolves the color resource to an int, which textColor then wraps in a single-color
     * ColorStateList.
     */
    fun textColorRes(@ColorRes res: Int) = textColor(getColor(res))

    /**
     * A Typeface style constant, e.g. Typeface.BOLD.
     */
    fun fontTypeface(style: Int) = typeface.set(style)

    /**
     * Makes the view clickable and runs [action] on each click.
     */
    fun click(action: () -> Unit) {
        onClick = action
        clickable.set(true)
    }

    /**
     * Every call makes a new listener, but it reads onClick only when clicked, so an action set
     * later with click() still runs.
     */
    fun actionClick(): View.OnClickListener = View.OnClickListener { onClick?.invoke() }
}
