/*
 * Subclasses the core application context so that the single live instance can be looked up
 * statically, and adds the app's own startup initializers after those the base class registers.
 */
package com.ixvevex.app.context

import app.init.AppKeyFactoryInitializer
import app.init.DatabaseInitializer
import app.init.LiveLicenceInitializer
import app.init.LocationPrivacyInitializer
import app.init.LogInitializer
import app.init.RefreshStyleInitializer
import app.init.ServiceInitializer
import com.ixvevex.app.context.initializer.HttpApplicationInitializer
import com.ixvevex.app.context.initializer.IMApplicationInitializer
import io.galvafen.core.context.AppCoreContext

class AppContext : AppCoreContext() {
    init {
        APP = this
    }

    override fun applicationInitializer() {
        // The base class registers its initializers first, so the app-specific ones below are
        // added after them, in the order written.
        super.applicationInitializer()
        addInitializer(RefreshStyleInitializer.create())
        addInitializer(ServiceInitializer.create())
        addInitializer(DatabaseInitializer.create())
        addInitializer(HttpApplicationInitializer.create())
        addInitializer(AppKeyFactoryInitializer.create("YOUR_WECHAT_APP_ID"))
        addInitializer(LiveLicenceInitializer.create())
        addInitializer(LogInitializer.create())
        addInitializer(LocationPrivacyInitializer.create())
        addInitializer(IMApplicationInitializer.create())
    }

    companion object {
        private lateinit var APP: AppContext

        /**
         * Returns the instance stored by the constructor; calling it before any AppContext has
         * been constructed throws UninitializedPropertyAccessException, because APP is lateinit.
         */
        @JvmStatic
        fun me(): AppContext = APP
    }
}
