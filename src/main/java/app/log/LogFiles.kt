/*
 * Chooses the log file to write to, under a log directory in the app's cache directory. getLogFile
 * checks numbered slots in order and returns the first file that is missing or still below
 * LogConfig.maxFileSize. When every slot is full, it deletes the whole log directory and starts
 * again at log1.txt.
 */
package app.log

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * 日志文件工具 ， 先预留 文件， 文件都写满后再 删除 日志目录。。。
 *
 * 文件的  总数量...不能超过 99 个
 */
internal fun Context.getLogFile(): File {
    val dirFile = getLogDir(this)
    for (i in 1 until 100) {
        val fileName = "log" + i + ".txt"
        val file = File(dirFile, fileName)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The file is returned even if createNewFile threw.
            return file
        } else {
            if (file.length() < LogConfig.maxFileSize) {
                return file
            }
        }
    }
    deleteFile(dirFile)
    // getLogDir creates the deleted directory again, but log1.txt itself is not created here.
    return File(getLogDir(this), "log1.txt")
}

private fun deleteFile(file: File?): Boolean {
    if (file == null) {
        return false
    }
    if (!file.exists()) {
        return true
    }
    if (file.isDirectory) {
        val children = file.listFiles()
        deleteChildren(children ?: arrayOf())
    }
    return file.delete()
}

private fun deleteChildren(children: Array<File>) {
    children.forEach {
        // For a plain file, listFiles returns null, so it is treated as having no children. Each
        // entry's contents are deleted before the entry, because a directory that is not empty
        // cannot be deleted.
        val subFile = it.listFiles() ?: arrayOf()
        deleteChildren(subFile)
        it.delete()
    }
}

private fun getLogDir(context: Context): File {
    return getCacheSubDir(context, "${LogConfig.rootDirName}${File.separator}${LogConfig.logDirName}")
}

private fun getCacheSubDir(context: Context, name: String): File {
    val file = File("${context.cacheDir}${File.separator}$name")
    if (!file.exists()) {
        file.mkdirs()
    }
    return file
}
