/*
 * Each level (d, i, v, w, e) has a value form and a format-with-arguments form; e also has both
 * forms with a leading Throwable.
 */
package app.log

/**
 * The app's logger; PrinterHolder holds the one in use.
 */
interface Logger {
    fun d(value: Any?)
    fun d(format: String?, vararg args: Any?)
    fun e(value: Any?)
    fun e(format: String?, vararg args: Any?)
    fun e(throwable: Throwable?, value: Any?)
    fun e(throwable: Throwable?, format: String?, vararg args: Any?)
    /**
     * tag and extra return a Logger, so they can be chained before a level call.
     */
    fun extra(flag: Boolean, index: Int): Logger
    fun i(value: Any?)
    fun i(format: String?, vararg args: Any?)
    fun tag(tag: String?): Logger
    fun v(value: Any?)
    fun v(format: String?, vararg args: Any?)
    fun w(value: Any?)
    fun w(format: String?, vararg args: Any?)
}
