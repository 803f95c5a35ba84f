/*
 * Runs a VideoProcessor compression job on the IO dispatcher of a lifecycle scope and hands the
 * outcome back through a callback on the main thread. Success comes from the progress listener and
 * failure from the catch block, each in its own main-thread coroutine.
 */
package io.galvafen.utils

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.hw.videoprocessor.VideoProcessor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Videos {

    /**
     * Compresses [file] to [outputPath] with the given bit rate and reports the result on the main thread.
     */
    fun compressVideo(
        context: Context,
        file: File,
        bitRate: Int,
        outputPath: String,
        scope: LifecycleCoroutineScope,
        fnCallback: (isSuccess: Boolean, videoPath: String?) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                VideoProcessor.processor(context)
                    .input(file.absolutePath)
                    .output(outputPath)
                    .bitrate(bitRate)
                    .progressListener { progress ->
                        if (progress.toDouble() == 1.0) {
                            // Success is signalled only when the listener reports progress of
                            // exactly 1.0; the callback then runs on Main after a 600 ms delay and
                            // is dropped if the lifecycle scope is cancelled first.
                            scope.launch(Dispatchers.Main) {
                                delay(600)
                                fnCallback(true, outputPath)
                            }
                        }
                    }
                    .process()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown while building or running the job results in (false, null)
                // on Main.
                scope.launch(Dispatchers.Main) {
                    fnCallback(false, null)
                }
            }
        }
    }
}
