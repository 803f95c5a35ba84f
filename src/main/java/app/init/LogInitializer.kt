/*
 * Startup initializer that installs a new LogPrinter into PrinterHolder. The private constructor
 * leaves the companion factory as the only way to create it, and the factory ignores its parameter
 * map.
 */
package app.init

import android.app.Application
import app.log.LogPrinter
import app.log.PrinterHolder
import initializer.Initializer
import initializer.InitializerFactory

internal class LogInitializer private constructor() : Initializer {

  override fun initialize(application: Application) {
    PrinterHolder.assignPrinter(LogPrinter())
  }

  companion object : InitializerFactory<LogInitializer> {

    override fun createInitializer(parameter: Map<String, Any>): LogInitializer {
      return LogInitializer()
    }
  }
}
