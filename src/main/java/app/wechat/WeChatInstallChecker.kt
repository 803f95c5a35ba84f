/*
 * Reports whether WeChat can be used. checkAvailability returns an exception for the first check
 * that fails, or null when every check passes. The install test accepts either the WeChat SDK's
 * own check or a package-manager query.
 */
package app.wechat

import android.content.Context

import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.galvafen.sample.sdk.exception.OpenServiceException

import util.QueryPackageManager

internal class WeChatInstallChecker {
    companion object {
        fun checkAvailability(context: Context): Throwable? {
            return when {
                // Initialization is checked first, so an uninitialized SDK reports -3 even when
                // WeChat is also missing.
                !WeChatConfig.isInitialized -> OpenServiceException("we_chat",-3, "Please initialize WeChat sdk in Application!!!", null)
                !isWeChatInstalled(context) -> OpenServiceException("we_chat",-2, "Please install the WeChat first!!!", null)
                else -> null
            }
        }

        fun isWeChatInstalled(context: Context):Boolean =
            WXAPIFactory.createWXAPI(context, WeChatConfig.appId).isWXAppInstalled ||
                QueryPackageManager.detectionAppInstalled(context)
    }
}
