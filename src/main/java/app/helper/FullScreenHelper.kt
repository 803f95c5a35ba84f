package app.helper

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.WindowManager

/**
 * Full-screen video: enter hides the status bar, turning the screen to landscape when [landscape];
 * exit shows the status bar again in portrait.
 */
object FullScreenHelper {

    @Suppress("DEPRECATION")
    fun enter(activity: Activity, landscape: Boolean) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (landscape) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    @Suppress("DEPRECATION")
    fun exit(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
