package io.galvafen.factory

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's service registry: ServiceInitializer registers an implementation per service type,
 * callers get it by type.
 */
object GGFactory {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T : Any> get(type: Class<T>): T =
        type.cast(services[type] ?: throw IllegalStateException("No service registered for ${type.name}"))
}
