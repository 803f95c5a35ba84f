package chooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import file.UriFileConverter
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * One picture as a File, from the camera or the gallery. Each Observable emits the file once, or
 * completes empty when the user cancels; the context must be the showing activity.
 */
class ImageChooser private constructor() {
    private val nextKey = AtomicInteger()

    /** Takes a photo with the camera app into a new file in [directory]. */
    fun takePhotoTo(context: Context, directory: String): Observable<File> {
        return Observable.create { emitter ->
            val file = File(File(directory).apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.jpg")
            val output = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            launch(context, intent) { result ->
                if (result.resultCode == Activity.RESULT_OK && file.length() > 0) emitter.onNext(file)
                emitter.onComplete()
            }
        }
    }

    /** Picks one picture from the gallery and copies it into the cache. */
    fun chooseFromAlbum(context: Context): Observable<File> {
        return Observable.create { emitter ->
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            launch(context, intent) { result ->
                val uri = result.data?.data
                if (result.resultCode == Activity.RESULT_OK && uri != null) {
                    emitter.onNext(UriFileConverter.uri2File(uri))
                }
                emitter.onComplete()
            }
        }
    }

    private fun launch(context: Context, intent: Intent, onResult: (ActivityResult) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = (context as ComponentActivity).activityResultRegistry.register(
            "image_chooser_${nextKey.incrementAndGet()}",
            ActivityResultContracts.StartActivityForResult()
        ) {
            launcher.unregister()
            onResult(it)
        }
        launcher.launch(intent)
    }

    companion object {
        val instance = ImageChooser()
    }
}
