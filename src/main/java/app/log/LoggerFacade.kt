/*
 * Forwards every Logger call unchanged to the printer taken from PrinterHolder. Callers can use
 * one fixed object while the implementation is chosen elsewhere.
 */
package app.log

/**
 * 代理
 * 将所有调用转发给 PrinterHolder 中的日志器
 */
public object LoggerFacade : Logger {
    /**
     * The printer is read once, when LoggerFacade is first accessed. PrinterHolder.assignPrinter
     * must run before then, because reading the unset lateinit throws, and later reassignments are
     * not seen here.
     */
    public val printer: Logger = PrinterHolder.printer
    override fun d(value: Any?) = printer.d(value)
    override fun d(format: String?, vararg args: Any?) = printer.d(format, *args)
    override fun e(value: Any?) = printer.e(value)
    override fun e(format: String?, vararg args: Any?) = printer.e(format, *args)
    override fun e(throwable: Throwable?, value: Any?) = printer.e(throwable, value)
    override fun e(throwable: Throwable?, format: String?, vararg args: Any?) = printer.e(throwable, format, *args)
    /**
     * Returns the printer's own Logger, so chained calls go straight to the printer.
     */
    override fun extra(flag: Boolean, index: Int): Logger = printer.extra(flag, index)
    override fun i(value: Any?) = printer.i(value)
    override fun i(format: String?, vararg args: Any?) = printer.i(format, *args)
    override fun tag(tag: String?): Logger = printer.tag(tag)
    override fun v(value: Any?) = printer.v(value)
    override fun v(format: String?, vararg args: Any?) = printer.v(format, *args)
    override fun w(value: Any?) = printer.w(value)
    override fun w(format: String?, vararg args: Any?) = printer.w(format, *args)
}
