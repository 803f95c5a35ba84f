/*
 * Wraps a stream of HTTP responses so that the request is retried under a RetryPolicy and run
 * through the scheduler transformer. Each response is then checked: a "success" status passes
 * through unchanged, code 401 calls the configured login hook and fails the stream, and any other
 * status fails it with an API error.
 */
package app.http.interceptor

import app.config.AppConfigHolder
import app.http.retry.RetryPolicy
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import io.galvafen.http.gg.response.HttpResponse
import io.galvafen.http.error.Errors
import io.reactivex.rxjava3.core.Observable

/**
 * 请求响应拦截器
 */
class ApiResponseInterceptor<T : Any> : ErrorInterceptor<HttpResponse<T>> {

    override fun applyInterceptor(observable: Observable<HttpResponse<T>>): Observable<HttpResponse<T>> {
        // Retry and scheduling are composed ahead of flatMap, so they apply only to the upstream
        // request and do not cover errors raised in the flatMap below.
        return observable.compose(ObservableTransformers.retry(RetryPolicy()))
            .compose(RequestTransformers.schedulerTransformer())
            .flatMap { response ->
                response.toObservable()
            }
    }

    /**
     *
     * @Description 将请求结果转成`Observable`，请求失败时转成`Observable`错误信息
     * @receiver [HttpResponse]
     * @return [Observable]
     */
    fun HttpResponse<T>.toObservable(): Observable<HttpResponse<T>> {
        // Exact, case-sensitive match, so "SUCCESS" takes the error branch.
        return if (this.status == "success") {
            Observable.just(this)
        } else {
            when (code) {
                401 -> {
                    // If no login hook is set, the call is skipped and the authorization error is
                    // still emitted.
                    AppConfigHolder.get().configAccess().goLogin?.invoke()
                    Errors.AuthorizationException(code, message)
                }
                else -> Errors.ApiResponseException(code, message)
            }.let { Observable.error(it) }
        }
    }
}
