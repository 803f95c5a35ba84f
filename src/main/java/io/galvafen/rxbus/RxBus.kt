package io.galvafen.rxbus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide event bus: post(event, payload) reaches the subscribers of toObservable(event, type)
 * whose type matches the payload; nothing is replayed to later subscribers.
 */
class RxBus private constructor() {
    private val bus = PublishSubject.create<Pair<String, Any>>().toSerialized()

    fun post(event: String, payload: Any) {
        bus.onNext(event to payload)
    }

    fun <T : Any> toObservable(event: String, type: Class<T>): Observable<T> {
        return bus.filter { it.first == event }.map { it.second }.ofType(type)
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun get(): RxBus = instance
    }
}
