package app.log

import android.util.Log

/**
 * Settings of LogPrinter and the log files.
 */
internal object LogConfig {
    var logLevel = Log.VERBOSE
    var jsonIndent = 2
    var maxLogLength = 0
    var maxFileSize = 1024 * 1024L
    var rootDirName = "log"
    var logDirName = "app"
}
