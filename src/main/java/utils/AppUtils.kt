package utils

import android.app.Application

/**
 * Holds the Application for helpers that have no context of their own (ResourceHelper,
 * UriFileConverter, ScreenUtil); init runs in ScreenInitializer.
 */
object AppUtils {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
