/*
 * Holds the Logger installed by assignPrinter. Reading it before that throws.
 */
package app.log

/**
 * 代理
 * 方便对于日志器进行替换
 */
public object PrinterHolder {
    public lateinit var printer: Logger

    public fun assignPrinter(p: Logger) {
        printer = p
    }
}
