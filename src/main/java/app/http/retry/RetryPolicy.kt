package app.http.retry

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * retryWhen policy: a transport failure (IOException) is retried up to maxRetries times, delayMillis
 * apart; any other error is passed on at once.
 */
class RetryPolicy(
    private val maxRetries: Int = 2,
    private val delayMillis: Long = 500
) : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        var retries = 0
        return errors.flatMap { error ->
            if (error is IOException && retries++ < maxRetries) {
                Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Long>(error)
            }
        }
    }
}
