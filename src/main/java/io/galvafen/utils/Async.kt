package io.galvafen.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val mainHandler = Handler(Looper.getMainLooper())
private val background: ExecutorService = Executors.newCachedThreadPool()

/**
 * The scope of a doAsync task; uiThread posts from it to the main thread.
 */
class AsyncContext internal constructor()

/** Runs [task] on a background thread. */
fun doAsync(task: AsyncContext.() -> Unit) {
    background.execute { AsyncContext().task() }
}

/** Runs [action] on the main thread. */
fun AsyncContext.uiThread(action: () -> Unit) {
    mainHandler.post(action)
}

/** Runs [action] on the main thread after [delayMillis]. */
fun runDelayed(delayMillis: Long, action: () -> Unit) {
    mainHandler.postDelayed(action, delayMillis)
}
