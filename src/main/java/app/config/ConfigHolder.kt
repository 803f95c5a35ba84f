package app.config

/**
 * Hooks the error processors call: toast shows a message, throwable receives the error, logger
 * writes a line. Each is optional; the app sets the ones it wants.
 */
object ConfigHolder {
    val config = ErrorConfig()

    class ErrorConfig {
        var toast: ((String) -> Unit)? = null
        var throwable: ((Throwable) -> Unit)? = null
        var logger: ((String) -> Unit)? = null
    }
}
