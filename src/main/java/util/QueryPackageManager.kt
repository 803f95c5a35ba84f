package util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Asks the package manager whether the WeChat app is installed.
 */
object QueryPackageManager {
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    fun detectionAppInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
