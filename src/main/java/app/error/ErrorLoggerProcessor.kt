/*
 * Attaches a doOnError side effect that prints the stack trace, then hands the throwable to the
 * configured error callback and its message to the configured logger. Either callback is skipped
 * when unset, and the error still reaches downstream.
 */
package app.error

import app.config.ConfigHolder
import app.http.interceptor.ErrorInterceptor
import io.reactivex.rxjava3.core.Observable

/**
 * 错误记录处理器，将错误写入日志
 */
public class ErrorLoggerProcessor<T : Any> : ErrorInterceptor<T> {
    public companion object {
        private fun logError(throwable: Throwable) {
            // 打印错误堆栈
            throwable.printStackTrace()

            // 调用错误回调函数
            ConfigHolder.config.throwable?.invoke(throwable)

            // 调用异常日志
            ConfigHolder.config.logger?.invoke("ErrorLoggerProcessor:error:${throwable.message}")
        }
    }

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.doOnError { logError(it) }
    }

}
