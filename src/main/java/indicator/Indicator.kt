package indicator

import android.view.View
import android.view.ViewGroup

/**
 * The marks of a page indicator: [count] of them, each made whole by [createHolderView]; [select]
 * marks one as the current page.
 */
interface Indicator {
    val count: Int

    fun createHolderView(parent: ViewGroup, position: Int): View

    fun select(position: Int)
}
