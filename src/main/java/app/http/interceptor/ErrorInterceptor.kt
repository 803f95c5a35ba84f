package app.http.interceptor

import io.reactivex.rxjava3.core.Observable

/**
 * One step of a request's error handling, applied to the request's Observable.
 */
interface ErrorInterceptor<T : Any> {
    fun applyInterceptor(observable: Observable<T>): Observable<T>
}
