package helper

import android.app.Dialog

/**
 * Closing dialogs that may no longer be on screen.
 */
object DialogHelper {
    /**
     * Dismisses [dialog] if it is showing.
     */
    fun dismiss(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
