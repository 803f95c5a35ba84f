/*
 * Wraps a click listener and drops repeat clicks on the same view within interval milliseconds.
 * For example, with 1000, clicks at 0, 400 and 1001 ms pass, are dropped and pass, because a
 * dropped click does not reset the timer.
 */
package ui.click

import android.view.View

class DebounceClickListener(
    private val interval: Long = 1000,
    private val listener: View.OnClickListener?
) :
    View.OnClickListener {

    private var lastClickTime: Long = 0
    private var lastViewId: Int = 0
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - lastClickTime
        if (diff > interval || view == null || view.id != lastViewId) {
            lastClickTime = currentTime
            listener?.onClick(view)
        }
        // This is updated even for dropped clicks, so clicks that alternate between views with
        // different ids always pass.
        lastViewId = view?.id ?: 0
    }
}
