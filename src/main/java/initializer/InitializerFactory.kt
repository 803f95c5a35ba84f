package initializer

/**
 * Makes an initializer from a parameter map; create() is the form AppContext calls.
 */
interface InitializerFactory<T : Initializer> {
    fun createInitializer(parameter: Map<String, Any>): T

    fun create(parameter: Map<String, Any> = emptyMap()): T = createInitializer(parameter)
}
