package app.config

/**
 * App-wide hooks: goLogin is run when the server answers 401 (the token is missing or stale).
 */
class AppConfigHolder private constructor() {
    private val access = ConfigAccess()

    fun configAccess(): ConfigAccess = access

    class ConfigAccess {
        var goLogin: (() -> Unit)? = null
    }

    companion object {
        private val holder = AppConfigHolder()

        fun get(): AppConfigHolder = holder
    }
}
