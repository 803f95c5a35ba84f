package store

import android.content.Context
import java.util.Locale

/**
 * Keeps the app's chosen locale in shared preferences. Until a locale is persisted the app
 * follows the system locale.
 */
class LocaleStore(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The persisted locale, or the default locale when none is persisted. */
    fun getLocale(): Locale {
        return preferences.getString(KEY_LOCALE, null)?.let(Locale::forLanguageTag) ?: Locale.getDefault()
    }

    fun persistLocale(locale: Locale) {
        preferences.edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply()
    }

    fun isFollowingSystemLocale(): Boolean = !preferences.contains(KEY_LOCALE)

    private companion object {
        const val PREFERENCES = "locale_store"
        const val KEY_LOCALE = "locale"
    }
}
