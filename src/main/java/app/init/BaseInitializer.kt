/*
 * Base for initializers that serve as their own factory: createInitializer ignores the parameter
 * map and returns the same instance.
 */
package app.init

import config.AppConfig
import initializer.Initializer
import initializer.InitializerFactory

/**
 * <pre>
 * desc   : 初始化器基类
 * </pre>
 */

internal abstract class BaseInitializer : Initializer, InitializerFactory<BaseInitializer>,
                                          AppConfig {

  override fun createInitializer(parameter: Map<String, Any>): BaseInitializer {
    return this
  }
}
