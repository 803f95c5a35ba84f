package app.init

import android.app.Application
import com.tencent.rtmp.TXLiveBase
import initializer.Initializer
import initializer.InitializerFactory

/**
 * Hands the LiteAV SDK the app's licence; the SDK checks it with its licence server.
 */
class LiveLicenceInitializer private constructor() : Initializer {

    override fun initialize(application: Application) {
        TXLiveBase.getInstance().setLicence(application, LICENCE_URL, LICENCE_KEY)
    }

    companion object : InitializerFactory<LiveLicenceInitializer> {
        const val LICENCE_URL = "YOUR_LITEAV_LICENCE_URL"
        const val LICENCE_KEY = "YOUR_LITEAV_LICENCE_KEY"

        override fun createInitializer(parameter: Map<String, Any>) = LiveLicenceInitializer()
    }
}
