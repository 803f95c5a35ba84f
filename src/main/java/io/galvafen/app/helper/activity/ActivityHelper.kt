package io.galvafen.app.helper.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the running activities through the application's lifecycle callbacks; [top] is the one
 * created last that is not yet destroyed.
 */
object ActivityHelper : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    /**
     * The application passed to [register]; view models fall back to it before they attach.
     */
    lateinit var application: Application
        private set

    val top: Activity?
        get() = activities.lastOrNull()

    fun register(application: Application) {
        activities.clear()
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
