package io.galvafen.core.context

import android.app.Application
import initializer.Initializer

/**
 * Application base: collects the initializers in applicationInitializer() and runs them in order
 * at onCreate.
 */
open class AppCoreContext : Application() {
    private val initializers = mutableListOf<Initializer>()

    override fun onCreate() {
        super.onCreate()
        applicationInitializer()
        initializers.forEach { it.initialize(this) }
    }

    open fun applicationInitializer() {
    }

    fun addInitializer(initializer: Initializer) {
        initializers.add(initializer)
    }
}
