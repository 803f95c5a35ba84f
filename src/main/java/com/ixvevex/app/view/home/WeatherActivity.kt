package com.ixvevex.app.view.home

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.home.ActivityWeatherVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic
import statusbar.StatusBarUtils

/**
 * The weather forecast web page, laid out under a transparent status bar.
 */
class WeatherActivity : AppCoreVModelActivity<ActivityWeatherVModel>() {
    override fun createViewModel(): ActivityWeatherVModel {
        return ActivityWeatherVModel()
    }

    override fun onViewAttached(viewModel: ActivityWeatherVModel) {
    }

    override fun settingAppBar() {
        // The layout pads its top by the status bar height itself.
        StatusBarUtils.applyTo(window)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WeatherActivity::class.java))
        }
    }
}
