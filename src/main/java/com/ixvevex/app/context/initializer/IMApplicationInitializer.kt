/*
 * Builds the instant-messaging SDK configuration at application startup and registers this object
 * as an SDK listener. It then passes the configuration to a callback. The factory's callback
 * stores that configuration in the companion's imConfig, so other code can read it only after
 * initialize has run.
 */
package com.ixvevex.app.context.initializer

import android.app.Application
import com.tencent.imsdk.v2.V2TIMLogListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserStatus
import initializer.Initializer
import initializer.InitializerFactory

class IMApplicationInitializer(private val configurer: (config: V2TIMSDKConfig) -> Unit) :
    V2TIMSDKListener(),
    Initializer {
    companion object : InitializerFactory<IMApplicationInitializer> {
        /**
         * Only the callback built in createInitializer assigns this. Reading it before initialize
         * has run throws UninitializedPropertyAccessException.
         */
        lateinit var imConfig: V2TIMSDKConfig
            private set

        override fun createInitializer(parameter: Map<String, Any>): IMApplicationInitializer {
            // The parameter map is ignored, and every created instance writes into the same
            // companion property.
            return IMApplicationInitializer { imConfig = it }
        }
    }

    override fun initialize(application: Application) {
        val config = V2TIMSDKConfig()
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO)
        config.setLogListener(LogListener())
        V2TIMManager.getInstance()
            .addIMSDKListener(this)
        // The callback runs last, so the configuration it receives already carries the log level
        // and log listener set above.
        configurer.invoke(config)
    }

    internal class LogListener : V2TIMLogListener() {
        override fun onLog(logLevel: Int, logContent: String) {
        }
    }

    override fun onConnecting() {
    }

    override fun onConnectSuccess() {
    }

    override fun onConnectFailed(code: Int, error: String?) {
    }

    override fun onKickedOffline() {
    }

    override fun onUserSigExpired() {
    }

    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
    }

    override fun onUserStatusChanged(userStatusList: List<V2TIMUserStatus>?) {
    }

}
