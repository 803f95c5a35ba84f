/*
 * Small Android helpers for the locale code: reloading an activity's title from its manifest
 * label, an SDK level check, and reading a configuration's primary locale on any API level.
 */
package app.locale

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

fun Activity.resetTitle() {
    try {
        val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        // A labelRes of 0 means the manifest gives no label resource, so the title is left as it
        // is.
        if (info.labelRes != 0) {
            setTitle(info.labelRes)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
}

fun isApiAtLeast(apiLevel: Int): Boolean {
    return Build.VERSION.SDK_INT >= apiLevel
}

fun Configuration.getLocaleCompat(): Locale {
    return if (isApiAtLeast(Build.VERSION_CODES.N)) {
        this.locales[0]
    } else {
        @Suppress("DEPRECATION")
        this.locale
    }
}
