package app.flow

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowBuffersTest {

    private fun slowCollect(bufferSize: Int, overflow: BufferOverflow = BufferOverflow.SUSPEND) = runBlocking {
        val upstream = flow { (1..5).forEach { emit(it) } }
        val out = mutableListOf<Int>()
        upstream.buffer(bufferSize, overflow).collect {
            out += it
            yield()
            yield()
        }
        out
    }

    @Test
    fun bufferRules() {
        // SUSPEND loses nothing; CONFLATED (-1) and DROP_OLDEST keep the newest values.
        assertEquals(listOf(1, 2, 3, 4, 5), slowCollect(2))
        assertEquals(5, slowCollect(-1).last())
        assertEquals(5, slowCollect(1, BufferOverflow.DROP_OLDEST).last())
        assertTrue(slowCollect(-1).size < 5)
        // a fused flow (channel based) gives the same values
        assertEquals(listOf(1, 2, 3), runBlocking { flow { emit(1); emit(2); emit(3) }.buffer(4).buffer(8).toList() })
        assertThrows(IllegalArgumentException::class.java) { flow<Int> {}.buffer(-3) }
        assertThrows(IllegalArgumentException::class.java) { flow<Int> {}.buffer(-1, BufferOverflow.DROP_LATEST) }
    }

    @Test
    fun stateSlotAllocationAndWaking() = runBlocking {
        val flow = MutableStateFlow(0)
        val slot = StateFlowSlot()
        assertTrue(slot.tryAllocate(flow))
        assertFalse(slot.tryAllocate(flow))
        // a resume before anyone waits is kept once
        slot.resumeWaiter()
        assertTrue(slot.takeWaiter())
        assertFalse(slot.takeWaiter())
        // await returns at once while a resume is pending; the collector then takes it
        slot.resumeWaiter()
        slot.await()
        assertTrue(slot.takeWaiter())
        // a waiter suspends until resumeWaiter
        var woke = false
        val waiter = launch(start = CoroutineStart.UNDISPATCHED) { slot.await(); woke = true }
        assertFalse(woke)
        slot.resumeWaiter()
        waiter.join()
        assertTrue(woke)
        assertEquals(0, slot.freeSlot(flow).size)
        assertTrue(slot.tryAllocate(flow))
    }
}
