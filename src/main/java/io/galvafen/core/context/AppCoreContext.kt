package io.galvafen.core.context

import android.app.Application
import app.init.ScreenInitializer
import io.galvafen.app.helper.activity.ActivityHelper
import initializer.Initializer

/**
 * Application base: registers the activity tracker, collects the initializers in
 * applicationInitializer() and runs them in order at onCreate. Its own initializer (screen
 * adaptation, toasts, image loading) comes first.
 */
open class AppCoreContext : Application() {
    private val initializers = mutableListOf<Initializer>()

    override fun onCreate() {
        super.onCreate()
        ActivityHelper.register(this)
        applicationInitializer()
        initializers.forEach { it.initialize(this) }
    }

    open fun applicationInitializer() {
        addInitializer(ScreenInitializer.create())
    }

    fun addInitializer(initializer: Initializer) {
        initializers.add(initializer)
    }
}
