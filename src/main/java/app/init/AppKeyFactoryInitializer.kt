/*
 * Its factory takes the WeChat app id from the parameter map under the key wechat_app_id;
 * initialize stores that id in WeChatConfig.appId and sets WeChatConfig.isInitialized to whether
 * registerApp accepted it.
 */
package app.init

import android.app.Application
import app.wechat.WeChatConfig
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import initializer.Initializer
import initializer.InitializerFactory

/**
 * Registers the app's WeChat app id with the WeChat SDK.
 */
class AppKeyFactoryInitializer private constructor(private val weChatAppId: String) : Initializer {

    override fun initialize(application: Application) {
        WeChatConfig.appId = weChatAppId
        WeChatConfig.isInitialized = WXAPIFactory.createWXAPI(application, weChatAppId, true).registerApp(weChatAppId)
    }

    companion object : InitializerFactory<AppKeyFactoryInitializer> {
        private const val WECHAT_APP_ID = "wechat_app_id"

        /**
         * A missing or non-String value under wechat_app_id makes this cast throw.
         */
        override fun createInitializer(parameter: Map<String, Any>) =
            AppKeyFactoryInitializer(parameter[WECHAT_APP_ID] as String)

        fun create(weChatAppId: String) = create(mapOf(WECHAT_APP_ID to weChatAppId))
    }
}
