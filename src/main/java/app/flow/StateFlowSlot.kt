@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.coroutines.assertionsEnabled
import app.internal.EMPTY_RESUMES
import app.internal.FlowSlot
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 状态流槽
 */
internal class StateFlowSlot : FlowSlot<MutableStateFlow<*>>() {
    /**
     * This StateFlow slot can be in the following states:
     * - null --- it is free
     * - NONE --- it is allocated and nobody is waiting
     * - PENDING --- nobody is waiting, but resumeWaiter was already called, so the next waiter resumes immediately
     * - CancellableContinuationImpl instance --- someone is waiting in this slot
     */
    @JvmField
    @Volatile
    public var _state: Any? = null

    override fun tryAllocate(flow: MutableStateFlow<*>): Boolean {
        // A slot is taken only while free (null) and then starts as NONE.
        if (_state != null) return false
        _state = NONE
        return true
    }

    override fun freeSlot(flow: MutableStateFlow<*>): Array<Continuation<Unit>> {
        // Freeing resumes no one.
        _state = null
        return EMPTY_RESUMES // nothing more to do
    }

    fun takeWaiter(): Boolean {
        // Resets to NONE and reports whether a resume arrived since the last take; a waiter
        // present here would be overwritten, hence the assertion.
        val prev = stateUpdater.getAndSet(this, NONE)!!
        if (assertionsEnabled() && prev is CancellableContinuationImpl<*>) throw AssertionError()
        return prev === PENDING
    }

    fun resumeWaiter() {
        // A failed CAS means another thread changed the state, so the state is read again and the
        // step retried.
        while (true) { // lock-free loop on state
            val state = _state // volatile read
            when (state) {
                null -> return // return if it is a free slot (nothing to do)
                PENDING -> return // return if already in "notified" state (nothing to do)
                NONE -> { // mark as notified
                    if (stateUpdater.compareAndSet(this, state, PENDING))
                        return
                }
                else -> { // must be a suspended continuation
                    // Clearing to NONE before resuming lets only one thread win the CAS, so the
                    // waiter is resumed once.
                    if (stateUpdater.compareAndSet(this, state, NONE)) {
                        (state as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                        return
                    }
                }
            }
        }
    }

    /**
     * Cancellable waiting for the next resumeWaiter.
     * Returns at once if the slot was already notified.
     */
    suspend fun await(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = CancellableContinuationImpl(uCont.intercepted(), MODE_CANCELLABLE)
        cont.initCancellability()
        if (assertionsEnabled() && _state is CancellableContinuationImpl<*>) throw AssertionError()
        // The waiter is installed only over NONE; otherwise the state must be PENDING and await
        // returns at once.
        if (!stateUpdater.compareAndSet(this, NONE, cont)) {
            if (assertionsEnabled() && _state !== PENDING) throw AssertionError()
            cont.resumeWith(Result.success(Unit))
        }
        cont.getResult()
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowSlot, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot::class.java, Any::class.java, "_state")
    }
}
