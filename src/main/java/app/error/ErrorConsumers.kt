package app.error

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/**
 * The error callback of a subscribe: writes the tag and the error to the log (defaultTransformer
 * has already shown it).
 */
object ErrorConsumers {
    fun create(tag: String): Consumer<Throwable> = Consumer { Log.w("ErrorConsumers", tag, it) }
}
