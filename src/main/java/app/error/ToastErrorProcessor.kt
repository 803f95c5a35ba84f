/*
 * Runs an Observable through the shared scheduler transformer and, on error, shows the message
 * through the configured toast callback, then passes the throwable to the configured error
 * callback.
 */
package app.error

import app.config.ConfigHolder
import app.http.interceptor.ErrorInterceptor
import app.http.transformer.RequestTransformers
import io.reactivex.rxjava3.core.Observable

/**
 * 错误处理方案，显示错误信息
 */
public class ToastErrorProcessor<T : Any> : ErrorInterceptor<T> {
    public companion object {
        private fun showError(throwable: Throwable) {
            // 空值检查
            throwable.message?.let { text -> ConfigHolder.config.toast?.invoke(text) }

            // 调用配置的错误回调函数
            ConfigHolder.config.throwable?.invoke(throwable)
        }
    }

    /**
     * doOnError sits after the transformer, so it sees errors as that transformer delivers them.
     * The error is not swallowed, and a null message skips the toast.
     */
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        // 通过统一方式进行默认的预处理
        return observable.compose(RequestTransformers.schedulerTransformer()).doOnError { showError(it) }
    }

}
