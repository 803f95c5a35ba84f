package app.http.rx

import app.error.ErrorLoggerProcessor
import app.error.ToastErrorProcessor
import app.http.retry.RetryPolicy
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * The last steps of a request: retry transport failures, and log and toast an error
 * (defaultTransformer) before the subscriber sees it.
 */
object ObservableTransformers {

    fun <T : Any> retry(policy: RetryPolicy): ObservableTransformer<T, T> =
        ObservableTransformer { it.retryWhen(policy) }

    fun <T : Any> defaultTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            ToastErrorProcessor<T>().applyInterceptor(ErrorLoggerProcessor<T>().applyInterceptor(upstream))
        }
}
