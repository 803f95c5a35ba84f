/*
 * Opens a MediaMetadataRetriever for one read, either the duration or a frame, and always releases
 * it afterwards.
 */
package video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

/**
 * Reads a video's length and first frame.
 */
object VideoFrameHelper {

    /** Length in milliseconds, 0 when unknown. */
    fun getDuration(context: Context, uri: Uri): Long {
        return retrieve(context, uri) {
            // Missing or non-numeric duration metadata gives 0.
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        }
    }

    fun getFirstFrame(context: Context, uri: Uri): Bitmap? {
        return retrieve(context, uri) { it.getFrameAtTime(0) }
    }

    private fun <T> retrieve(context: Context, uri: Uri, read: (MediaMetadataRetriever) -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            // If setDataSource throws, the exception reaches the caller; the finally block still
            // releases the retriever.
            retriever.setDataSource(context, uri)
            return read(retriever)
        } finally {
            retriever.release()
        }
    }
}
