package app.coroutines

private object Assertions {
    val enabled: Boolean = Assertions::class.java.desiredAssertionStatus()
}

/**
 * Whether the JVM runs this code with assertions on (-ea), for the internal state checks of
 * app.flow.
 */
internal fun assertionsEnabled(): Boolean = Assertions.enabled
