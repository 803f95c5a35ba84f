/*
 * Startup initializer that hands the application to LocationHelper.init. Its companion factory
 * builds a new instance on every call and ignores the parameter map.
 */
package app.init

import android.app.Application
import initializer.Initializer
import initializer.InitializerFactory
import io.galvafen.utils.LocationHelper

internal class LocationInitializer : Initializer {

  override fun initialize(application: Application) {
    LocationHelper.init(application)
  }

  companion object : InitializerFactory<LocationInitializer> {

    override fun createInitializer(parameter: Map<String, Any>): LocationInitializer {
      return LocationInitializer()
    }
  }
}
