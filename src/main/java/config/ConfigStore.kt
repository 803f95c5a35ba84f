package config

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key/value settings (token "sp_token", cached selections ...) on SharedPreferences;
 * HttpApplicationInitializer opens it at start.
 */
object ConfigStore {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("config_store", Context.MODE_PRIVATE)
    }

    fun get(key: String): String? = preferences.getString(key, null)

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = get(key)

    fun putString(key: String, value: String) = put(key, value)
}
