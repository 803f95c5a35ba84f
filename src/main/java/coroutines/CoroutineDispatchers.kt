package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher for blocking work (disk, network, decoding).
 */
object CoroutineDispatchers {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
