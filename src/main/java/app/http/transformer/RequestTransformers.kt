package app.http.transformer

import app.http.interceptor.ApiResponseInterceptor
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.HttpPaginationDTO
import io.galvafen.http.gg.response.HttpResponse
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The steps a request is composed with: check the envelope (handleResponse), check and unwrap it to
 * its data (requestTransformer), keep a paged screen's PagingHelper and refresh in step (lifecycleTransformer),
 * and run the request off the main thread, answering on it (schedulerTransformer).
 */
object RequestTransformers {

    /** Fails on a non-success envelope (401 runs the go-to-login hook) and keeps the envelope. */
    fun <T : Any> handleResponse(): ObservableTransformer<HttpResponse<T>, HttpResponse<T>> =
        ObservableTransformer { ApiResponseInterceptor<T>().applyInterceptor(it) }

    /** As handleResponse, then emits the envelope's data. */
    fun <T : Any> requestTransformer(): ObservableTransformer<HttpResponse<T>, T> =
        ObservableTransformer { upstream -> upstream.compose(handleResponse()).map { it.data } }

    /**
     * Records each page's last page number in the handler's PagingHelper and, when the request
     * ends, ends the refresh and load more of a paged list screen.
     */
    fun <T : HttpPaginationDTO<*, *>> lifecycleTransformer(handler: IPagingHandler): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.doOnNext { handler.pageHelper.setLastPage(it.pagination.last) }
                .doFinally {
                    (handler as? HFSRecyclerVModel<*>)?.takeIf { it.isAttach }?.smartRefresh?.run {
                        finishRefresh()
                        finishLoadMore()
                    }
                }
        }

    /** Subscribes on the IO scheduler and delivers on the main thread. */
    fun <T : Any> schedulerTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}
