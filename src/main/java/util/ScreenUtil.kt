package util

import utils.AppUtils

/**
 * Screen size in pixels, read once from the application's display metrics; refresh() reads it
 * again (after a rotation).
 */
object ScreenUtil {
    private var width = 0
    private var height = 0

    fun getScreenWidth(): Int {
        if (width == 0) refresh()
        return width
    }

    fun getScreenHeight(): Int {
        if (height == 0) refresh()
        return height
    }

    fun refresh() {
        val metrics = AppUtils.application.resources.displayMetrics
        width = metrics.widthPixels
        height = metrics.heightPixels
    }
}
