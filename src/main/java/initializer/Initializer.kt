package initializer

import android.app.Application

/**
 * One step of the application's start; AppCoreContext runs each in the order they were added.
 */
interface Initializer {
    fun initialize(application: Application)
}
