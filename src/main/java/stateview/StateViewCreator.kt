package stateview

import android.content.Context
import android.view.View

/**
 * Makes one state view (loading, empty, error ...) and hears when it is shown or hidden.
 */
interface StateViewCreator {
    fun createStateView(context: Context): View?

    fun onStateViewVisibleChanged(visible: Boolean) {
    }
}
