/*
 * Shows a weather forecast web page inside an embedded web view. On attach, it binds a web
 * viewmodel to the page's include with a URL built from the app's web base. The back button
 * finishes the activity.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import com.ixvevex.app.databinding.ActivityWeatherBinding
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import com.ixvevex.app.dev.R
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.mvvm.viewmodel.ViewModel
import statusbar.StatusBarUtils
import app.ui.ViewIF
import app.binding.ViewModelBinder

class ActivityWeatherVModel : ViewModel<ViewIF<ActivityWeatherBinding>>() {
    /**
     * Read from StatusBarUtils once, on first access.
     */
    val statusBarHeight by lazy { StatusBarUtils.getStatusBarHeight() }

    override fun getLayoutId(): Int = R.layout.activity_weather

    override fun onViewAttached(view: View) {
        initView()
    }

    fun onBackClick(view: View) {
        viewIF.activity.finish()
    }

    private fun initView() {
        ViewModelBinder.bind(viewIF.binding.includeWebview, this,
            WebViewModel(WEATHER_URL, WebViewModel.ContentType.TYPE_URL))
    }

    companion object {
        /**
         * A getter, so webBase() is read again on each access and the URL reflects the current
         * base.
         */
        val WEATHER_URL: String get() = "${webBase()}admin/webview/weather_forecast.html"
    }
}
