package app.init

import android.app.Application
import com.amap.api.location.AMapLocationClient
import initializer.Initializer
import initializer.InitializerFactory

/**
 * Tells the AMap location SDK that the privacy notice was shown and agreed to.
 */
class LocationPrivacyInitializer private constructor() : Initializer {

    override fun initialize(application: Application) {
        AMapLocationClient.updatePrivacyShow(application, true, true)
        AMapLocationClient.updatePrivacyAgree(application, true)
    }

    companion object : InitializerFactory<LocationPrivacyInitializer> {
        override fun createInitializer(parameter: Map<String, Any>) = LocationPrivacyInitializer()
    }
}
