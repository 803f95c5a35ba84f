package file

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import utils.AppUtils
import java.io.File
import java.io.FileNotFoundException

/**
 * Turns a picked Uri into a File: a file Uri is its path, a content Uri is copied into the cache
 * under its display name.
 */
object UriFileConverter {

    fun uri2File(uri: Uri): File {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(requireNotNull(uri.path))
        }
        val resolver = AppUtils.application.contentResolver
        val dir = File(AppUtils.application.cacheDir, "picked").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}_${displayName(uri)}")
        val input = resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    private fun displayName(uri: Uri): String {
        val resolver = AppUtils.application.contentResolver
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return File(it.getString(0)).name
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: "media"
    }
}
