package app.ui

import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Starts an activity for its result and hands the result to the callback given with that launch.
 */
fun interface ResultLauncher {
    fun launch(intent: Intent, callback: (ActivityResult) -> Unit)
}
