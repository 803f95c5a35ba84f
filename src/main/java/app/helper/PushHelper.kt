/*
 * Wraps the JPush SDK calls the app uses: collection consent on or off, init, resume and stop, the
 * registration ID and starting the app's push service. Each method forwards to the SDK for the
 * given context, and stopPush also revokes the consent that enablePush grants.
 */
package app.helper

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.ixvevex.app.services.JPushService

/**
 * @Description 推送操作工具类
 */
object PushHelper {
    /**
     * 启用推送
     */
    fun enablePush(context: Context) {
        JCollectionAuth.setAuth(context, true)
    }

    /**
     * 禁用推送
     */
    fun disablePush(context: Context) {
        JCollectionAuth.setAuth(context, false)
    }

    /**
     * 获取注册ID
     */
    fun getRegistrationId(context: Context): String {
        // If the SDK returns null, callers get an empty string instead.
        return JPushInterface.getRegistrationID(context) ?: ""
    }

    /**
     * 初始化推送
     */
    fun initPush(context: Context) {
        JPushInterface.init(context)
    }

    /**
     * 恢复推送
     */
    fun resumePush(context: Context) {
        // Push is resumed only when it is stopped, so calling this while push is running does
        // nothing.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context)
        }
    }

    /**
     * 停用调试模式
     */
    fun disableDebugMode() {
        JPushInterface.setDebugMode(false)
    }

    /**
     * 启动推送服务
     */
    fun startPushService(activity: FragmentActivity, context: Context) {
        activity.startService(Intent(context, JPushService::class.java))
    }

    /**
     * 停止推送
     */
    fun stopPush(context: Context) {
        JPushInterface.stopPush(context)
        disablePush(context)
    }
}
