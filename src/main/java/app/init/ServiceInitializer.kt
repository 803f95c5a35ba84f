/*
 * An initializer with no settings that registers the single WeChatOpenService object in GGFactory
 * under OpenSdkService and WeChatShareApi, one object for sign-in and for sharing.
 */
package app.init

import android.app.Application
import initializer.Initializer
import initializer.InitializerFactory
import io.galvafen.factory.GGFactory
import io.galvafen.wechat.WeChatOpenService
import opensdk.OpenSdkService
import wechat.WeChatShareApi

/**
 * Registers the app's services in GGFactory: WeChat sign-in and sharing.
 */
class ServiceInitializer private constructor() : Initializer {

    override fun initialize(application: Application) {
        // WeChatOpenService is a Kotlin object, so both registrations hold the same instance.
        GGFactory.register(OpenSdkService::class.java, WeChatOpenService)
        GGFactory.register(WeChatShareApi::class.java, WeChatOpenService)
    }

    companion object : InitializerFactory<ServiceInitializer> {
        override fun createInitializer(parameter: Map<String, Any>) = ServiceInitializer()
    }
}
