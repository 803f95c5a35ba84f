/*
 * An initializer with no settings: its factory ignores the parameter map and builds a new
 * instance, and initialize passes the Application to TableDatabase.init.
 */
package app.init

import android.app.Application
import initializer.Initializer
import initializer.InitializerFactory
import persistence.TableDatabase

/**
 * Opens the local tables (UserInfoTable ...) on the app's own storage.
 */
class DatabaseInitializer private constructor() : Initializer {

    override fun initialize(application: Application) {
        TableDatabase.init(application)
    }

    companion object : InitializerFactory<DatabaseInitializer> {
        override fun createInitializer(parameter: Map<String, Any>) = DatabaseInitializer()
    }
}
