package resource

import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import utils.AppUtils

/**
 * Resource lookups by R id through the application (AppUtils), for code that holds no context.
 */
object ResourceHelper {
    private val context get() = AppUtils.application

    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    fun getDimension(@DimenRes id: Int): Float = context.resources.getDimension(id)

    fun getDimensionPixelSize(@DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
}
