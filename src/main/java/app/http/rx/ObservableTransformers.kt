package app.http.rx

import app.error.ErrorLoggerProcessor
import app.error.ToastErrorProcessor
import app.http.retry.RetryPolicy
import app.loading.LoadingManager
import com.ixvevex.app.dev.R
import io.galvafen.app.helper.activity.ActivityHelper
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * The last steps of a request: retry transport failures, and log and toast an error
 * (defaultTransformer) before the subscriber sees it. A request the user started by a tap goes
 * through foreground, which also shows the loading dialog while it runs; one the screen starts by
 * itself (a preload) goes through background, which shows nothing while it runs.
 */
object ObservableTransformers {

    fun <T : Any> retry(policy: RetryPolicy): ObservableTransformer<T, T> =
        ObservableTransformer { it.retryWhen(policy) }

    fun <T : Any> defaultTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            ToastErrorProcessor<T>().applyInterceptor(ErrorLoggerProcessor<T>().applyInterceptor(upstream))
        }

    /**
     * defaultTransformer, with the loading dialog over the top activity from the subscription (on
     * the main thread, as a tap is) until the request ends.
     */
    fun <T : Any> foreground(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.compose(defaultTransformer<T>())
                .doOnSubscribe { ActivityHelper.top?.let { LoadingManager.showLoadingById(it, R.string.str_loading) } }
                .doFinally { LoadingManager.dismissLoading() }
        }

    /** defaultTransformer alone: nothing is shown while the request runs. */
    fun <T : Any> background(): ObservableTransformer<T, T> = defaultTransformer()
}
