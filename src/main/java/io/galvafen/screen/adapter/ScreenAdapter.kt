/*
 * Computes one target density from the application's display metrics and a Strategy. It writes
 * that density into the application's metrics at once, and into each activity's metrics as that
 * activity is created, through a lifecycle callback. Each call to init registers one more
 * callback.
 */
package io.galvafen.screen.adapter

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.DisplayMetrics
import io.galvafen.screen.pattern.AdapterPattern
import screen.Strategy
import kotlin.math.min

/**
 * Density adaptation to a design size: the application's and every new activity's display
 * metrics get the density at which the design side measures the design size in dp; text keeps
 * the user's font scale.
 */
object ScreenAdapter {

    fun init(application: Application, strategy: Strategy) {
        val metrics = application.resources.displayMetrics
        val density = when (strategy) {
            is Strategy.Design -> when (strategy.pattern) {
                // The shorter side stands for the portrait width, so rotation does not change the
                // result: a 1080x2340 screen with designSize 360 gives density 3.0.
                AdapterPattern.DESIGN_WIDTH -> min(metrics.widthPixels, metrics.heightPixels)
            } / strategy.designSize
        }
        @Suppress("DEPRECATION")
        val scaledDensity = density * (metrics.scaledDensity / metrics.density)
        apply(metrics, density, scaledDensity)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The activity's metrics are written when the activity is created, so it renders
                // with the same density as the application.
                apply(activity.resources.displayMetrics, density, scaledDensity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @Suppress("DEPRECATION")
    private fun apply(metrics: DisplayMetrics, density: Float, scaledDensity: Float) {
        metrics.density = density
        metrics.scaledDensity = scaledDensity
        // The dpi follows the new density: 160 × 3.0 = 480. Any fraction is truncated.
        metrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * density).toInt()
    }
}
