/*
 * Sends messages to Android logcat at five levels, each dropped when below LogConfig.logLevel. A
 * call goes from a short method such as d or e to the matching level method, then through
 * toLogString for text, JSON pretty-printing and truncation, then to printLog, which splits long
 * text into chunks. printChunk writes each chunk with Log.println. In the format overloads,
 * String.format runs before the level check, so it runs even when the call is dropped.
 */
package app.log

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

internal class LogPrinter(private val tag: String = "App") : Logger {
    /**
     * Chunk size in characters: longer text is split into pieces of this size.
     */
    private val logMaxSize = 3500

    override fun d(value: Any?) { debug(tag, value, null) }
    /**
     * A null format gives a null message, which toLogString turns into the placeholder.
     */
    override fun d(format: String?, vararg args: Any?) { debug(tag, format?.format(*args), null) }
    override fun e(value: Any?) { error(tag, value, null) }
    override fun e(format: String?, vararg args: Any?) { error(tag, format?.format(*args), null) }
    override fun e(throwable: Throwable?, value: Any?) { error(tag, value, throwable) }
    override fun e(throwable: Throwable?, format: String?, vararg args: Any?) { error(tag, format?.format(*args), throwable) }
    /**
     * Both arguments are ignored; the same printer comes back.
     */
    override fun extra(flag: Boolean, index: Int): Logger = this
    override fun i(value: Any?) { info(tag, value, null) }
    override fun i(format: String?, vararg args: Any?) { info(tag, format?.format(*args), null) }
    /**
     * Builds a new printer, so this one keeps its tag; a null tag copies the current one.
     */
    override fun tag(tag: String?): Logger = LogPrinter(tag ?: this.tag)
    override fun v(value: Any?) { verbose(tag, value, null) }
    override fun v(format: String?, vararg args: Any?) { verbose(tag, format?.format(*args), null) }
    override fun w(value: Any?) { warn(tag, value, null) }
    override fun w(format: String?, vararg args: Any?) { warn(tag, format?.format(*args), null) }

    fun debug(tag: String, msg: Any?, th: Throwable?): Int {
        // Levels are android.util.Log constants, with VERBOSE lowest. Calls below
        // LogConfig.logLevel are dropped. The result is always 0.
        if (LogConfig.logLevel > Log.DEBUG) {
            return 0
        }
        val message = toLogString(msg)
        printLog(Log.DEBUG, tag, message, th)
        return 0
    }

    fun verbose(tag: String, msg: Any?, th: Throwable?): Int {
        if (LogConfig.logLevel > Log.VERBOSE) {
            return 0
        }
        val message = toLogString(msg)
        printLog(Log.VERBOSE, tag, message, th)
        return 0
    }

    fun info(tag: String, msg: Any?, th: Throwable?): Int {
        if (LogConfig.logLevel > Log.INFO) {
            return 0
        }
        val message = toLogString(msg)
        printLog(Log.INFO, tag, message, th)
        return 0
    }

    fun warn(tag: String, msg: Any?, th: Throwable?): Int {
        if (LogConfig.logLevel > Log.WARN) {
            return 0
        }
        val message = toLogString(msg)
        printLog(Log.WARN, tag, message, th)
        return 0
    }

    fun error(tag: String, msg: Any?, th: Throwable?): Int {
        if (LogConfig.logLevel > Log.ERROR) {
            return 0
        }
        val message = toLogString(msg)
        printLog(Log.ERROR, tag, message, th)
        return 0
    }

    fun printLog(
        type: Int,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        // Text of exactly 3500 characters is still printed in one piece.
        if (message.length > logMaxSize) {
            splitMessage(message).forEach {
                // The throwable goes with every chunk, so its stack trace repeats once per chunk.
                printChunk(type, tag, it, throwable)
            }
        } else {
            printChunk(type, tag, message, throwable)
        }
    }

    fun splitMessage(message: String): Array<String> {
        val messageLength = message.length
        val mod = messageLength % logMaxSize
        // Rounds up: 8000 characters gives two chunks of 3500 and a last one of 1000.
        val chunkCount = messageLength / logMaxSize + (if (mod > 0) 1 else 0)
        val chunks = Array(chunkCount) { "" }
        for (i in 0 until chunkCount) {
            chunks[i] = if (i == chunkCount - 1) {
                // The last chunk takes the rest: 7000 characters gives a mod of 0, two chunks, and
                // a full last chunk of 3500.
                message.substring(i * logMaxSize, messageLength)
            } else {
                message.substring(i * logMaxSize, (i + 1) * logMaxSize)
            }
        }
        return chunks
    }

    private fun printChunk(
        type: Int,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        // A null tag falls back to "App"; a stack trace is added after a newline.
        Log.println(type, tag ?: "App", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }

    fun formatMessage(msg: String): String {
        var message: String = msg
        try {
            when {
                // Only text shaped like a JSON object or an array of objects is pretty-printed.
                // Parse failures are swallowed and the text is kept.
                message.startsWith("{\"") && message.endsWith("}") -> {
                    val json = JSONObject(message).toString(LogConfig.jsonIndent)
                    // The label line is kept when the text is cut, and it also counts toward the
                    // length limit.
                    message = "JSONObject\r\n$json"
                }
                // Arrays get the same "JSONObject" label as objects.
                message.startsWith("[{\"") && message.endsWith("}]") ->
                    message = "JSONObject\r\n${JSONArray(message).toString(
                        LogConfig.jsonIndent
                    )}"
            }
        } catch (e: Exception) {

        }

        val maxLength = LogConfig.maxLogLength
        // Truncation runs after formatting, so indentation counts toward maxLogLength. Zero or
        // less disables it.
        if (maxLength > 0 && message.length > maxLength) {
            // Cutting may stop pretty-printed JSON partway through.
            message = message.substring(0, maxLength)
        }

        return message
    }

    /**
     * A value whose toString gives "" counts as empty, just as null does.
     */
    fun toLogString(message: Any?): String {
        // Null and empty content both log a fixed placeholder.
        return if (message == null || message.toString().isEmpty()) "Empty/Null log content" else formatMessage(
            message.toString()
        )
    }

}
