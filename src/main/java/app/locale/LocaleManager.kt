/*
 * Applies a stored app locale to a context's resources and to the JVM default, and follows the
 * system locale when the store says to. localeStorage must be set before any call, or the lateinit
 * access throws. applyLocale chooses between saving the configuration's locale and reapplying the
 * stored one, and both paths end in updateLocale. A single shared instance is kept in the
 * companion, and getInstance returns null until setInstance is called.
 */
package app.locale

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import store.LocaleStore
import java.util.Locale

class LocaleManager {

    lateinit var localeStorage: LocaleStore
    lateinit var locale: Locale

    fun updateLocale(context: Context) {
        val stored = localeStorage.getLocale()
        Locale.setDefault(stored)
        val resources = context.resources
        // The change is made on a copy, so the resources' own configuration object stays as it is
        // until updateConfiguration applies the new one.
        val configuration = Configuration(resources.configuration).apply { setLocale(stored) }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun saveLocale(context: Context, locale: Locale) {
        // Persist first, since updateLocale reads the locale back from the store.
        localeStorage.persistLocale(locale)
        updateLocale(context)
    }

    fun applyLocale(context: Context, configuration: Configuration) {
        locale = configuration.getLocaleCompat()

        // Following the system: store the configuration's locale, otherwise apply the stored one
        if (localeStorage.isFollowingSystemLocale()) {
            saveLocale(context, locale)
        } else {
            updateLocale(context)
        }
    }

    fun applyToActivity(activity: Activity) {
        updateLocale(activity)
        // The title is reloaded after the update so that the label resource resolves in the new
        // locale.
        activity.resetTitle()
    }

    companion object {
        private var instance: LocaleManager? = null

        @JvmStatic
        fun setInstance(localeManager: LocaleManager?) {
            instance = localeManager
        }

        @JvmStatic
        fun getInstance(): LocaleManager? {
            return instance
        }

        @JvmStatic
        fun applyConfiguration(
            manager: LocaleManager,
            context: Context,
            configuration: Configuration
        ) {
            manager.applyLocale(context, configuration)
        }

        @JvmStatic
        fun applyActivity(manager: LocaleManager, activity: Activity) {
            manager.applyToActivity(activity)
        }
    }
}
