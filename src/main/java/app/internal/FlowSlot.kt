package app.internal

import kotlin.coroutines.Continuation

/**
 * A collector's slot in a shared flow of type [F]: taken with tryAllocate, given back with
 * freeSlot, which returns the waiters to resume.
 */
abstract class FlowSlot<F> {
    abstract fun tryAllocate(flow: F): Boolean

    abstract fun freeSlot(flow: F): Array<Continuation<Unit>>
}

/** freeSlot's answer when no one is to be resumed. */
@JvmField
val EMPTY_RESUMES: Array<Continuation<Unit>> = emptyArray()
