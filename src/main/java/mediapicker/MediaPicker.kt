/*
 * Builds a chooser for content of one MIME type, optionally offering a camera capture that writes
 * to a new cache file. The chooser is launched through a one-time key in the activity's result
 * registry. The result handler takes the picked Uris from the multi-select clip, the single data
 * Uri or the captured file, keeps at most maxCount of them and wraps each one in a Media. The
 * activity must be a ComponentActivity. Capture also needs a FileProvider whose authority is the
 * package name plus ".fileprovider".
 */
package mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import io.galvafen.picker.core.entity.Media
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Picks pictures or videos through the system's chooser (titled [titleRes], with the camera as a
 * further choice when showCamera). The callback gets the picked Media, at most maxCount, under
 * [EXTRA_RESULT_SELECTION] of [Result.data].
 */
object MediaPicker {
    const val EXTRA_RESULT_SELECTION = "extra_result_selection"
    /**
     * Each launch gets its own registry key, so pickers that are open at the same time do not
     * share a callback.
     */
    private val nextKey = AtomicInteger()

    /** [isSucceeded] when something was picked. */
    class Result(val isSucceeded: Boolean, val data: Intent?)

    fun pickImages(
        activity: Activity,
        maxCount: Int,
        showCamera: Boolean,
        @StringRes titleRes: Int,
        callback: (Result) -> Unit
    ) = pick(activity, "image/*", MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", maxCount, showCamera, titleRes, callback)

    fun pickVideo(
        activity: Activity,
        maxCount: Int,
        showCamera: Boolean,
        @StringRes titleRes: Int,
        callback: (Result) -> Unit
    ) = pick(activity, "video/*", MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", maxCount, showCamera, titleRes, callback)

    private fun pick(
        activity: Activity,
        mimeType: String,
        captureAction: String,
        suffix: String,
        maxCount: Int,
        showCamera: Boolean,
        @StringRes titleRes: Int,
        callback: (Result) -> Unit
    ) {
        val content = Intent(Intent.ACTION_GET_CONTENT)
            .setType(mimeType)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        val chooser = Intent.createChooser(content, activity.getString(titleRes))
        // The millisecond timestamp gives every capture its own file, for example
        // capture_<millis>.jpg for images. The file is not created here.
        val captured = if (showCamera) File(activity.cacheDir, "capture_${System.currentTimeMillis()}$suffix") else null
        if (captured != null) {
            // The camera receives a content Uri with write permission instead of the raw file
            // path.
            val output = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", captured)
            val capture = Intent(captureAction)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The capture intent is listed among the chooser's own options.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(capture))
        }
        // An activity that is not a ComponentActivity makes this cast throw ClassCastException.
        launch(activity as ComponentActivity, chooser) { result ->
            val picked = if (result.resultCode == Activity.RESULT_OK) pickedUris(result.data, captured) else emptyList()
            // Picking 5 items with maxCount 3 keeps only the first 3.
            val media = picked.take(maxCount).mapTo(ArrayList()) { Media(it) }
            // isSucceeded is false after a cancel or an empty pick, but data always carries the
            // list, which may be empty.
            callback(Result(media.isNotEmpty(), Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, media)))
        }
    }

    private fun pickedUris(data: Intent?, captured: File?): List<Uri> {
        val clip = data?.clipData
        return when {
            // Multi-select answers arrive in clipData and take priority over data.
            clip != null -> (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            data?.data != null -> listOf(data.data!!)
            // When there is neither a clip nor a data Uri, the capture file counts only if it has
            // bytes. The Uri returned is a file Uri, not the FileProvider one.
            captured != null && captured.length() > 0 -> listOf(Uri.fromFile(captured))
            else -> emptyList()
        }
    }

    private fun launch(activity: ComponentActivity, intent: Intent, onResult: (ActivityResult) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "media_picker_${nextKey.incrementAndGet()}",
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Unregistering frees the key after its one result. launcher is declared lateinit
            // because this callback refers to it before register returns.
            launcher.unregister()
            onResult(it)
        }
        launcher.launch(intent)
    }
}
