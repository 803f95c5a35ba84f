package app.flow

/**
 * The two marker states of a StateFlowSlot besides free (null) and a waiter.
 */
private class SlotState(private val name: String) {
    override fun toString(): String = name
}

/** Allocated, nobody waiting. */
internal val NONE: Any = SlotState("NONE")

/** Nobody waiting, but a resume arrived: the next await returns at once. */
internal val PENDING: Any = SlotState("PENDING")
