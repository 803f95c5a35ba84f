package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatchers for background work.
 */
object CoroutineDispatchers {
    /**
     * The dispatcher image requests fetch and decode on.
     */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
