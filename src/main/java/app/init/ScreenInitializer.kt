/*
 * Startup initializer that first sets up screen adaptation with a design width of 360, then
 * initializes AppUtils and ToastUtil, and last sets up the global image loader with a Coil engine
 * that has decoding turned on.
 */
package app.init

import android.app.Application
import image.ImageLoader
import initializer.Initializer
import initializer.InitializerFactory
import io.galvafen.screen.adapter.ScreenAdapter
import io.galvafen.screen.pattern.AdapterPattern
import io.image.coil.CoilImageEngine
import screen.Strategy
import app.helper.ToastUtil
import utils.AppUtils

internal class ScreenInitializer : Initializer {

  override fun initialize(application: Application) {
    // 初始化自动设备适配
    ScreenAdapter.init(
        application,
        Strategy.Design(AdapterPattern.DESIGN_WIDTH, 360F)
    )

    AppUtils.init(application)

    ToastUtil.init(application)

    // 初始化 Coil
    initCoil(application)
  }

  companion object : InitializerFactory<ScreenInitializer> {

    /**
     * A new instance is built on each call, and the parameter map is not read.
     */
    override fun createInitializer(parameter: Map<String, Any>): ScreenInitializer {
      return ScreenInitializer()
    }
  }

  /**
   * 初始化 Coil
   */
  private fun initCoil(application: Application) {
    val imageEngine = CoilImageEngine.Builder(application)
        .setDecoderEnabled(true)
        .build()

    // The engine takes effect only after it is wrapped in a Config and registered here.
    ImageLoader.initialize(ImageLoader.Config(imageEngine))
  }
}
