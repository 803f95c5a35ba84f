/*
 * Shows moment search results as a paged list fetched from DynamicServiceImpl and filtered by the
 * stored keyword. Four entry points lead into loadData: the lazy first load (which shows a loading
 * view), refresh, load-more and searchMoment. Each load reads pageHelper and keyword while
 * building the request, turns the response content into item view models on the main thread, and
 * then replaces or extends the adapter's list. Because keyword and pageHelper are shared state,
 * both must be set before a load starts.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.DynamicResponse
import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleContentVModel
import com.ixvevex.app.viewmodel.main.ItemBlankVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import app.error.ErrorConsumers
import service.DynamicServiceImpl
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers

/**
 * <p>
 *  搜索页面-知圈
 * </p>
 */
class PageSearchMomentVModel : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyLoadListener, LazyHandler, IPagingHandler {
    override val lazyHelper: LazyHelper = LazyHelper(this)
    override val pageHelper: PagingHelper by lazy { PagingHelper() }
    /**
     * Read each time loadData builds a request, so a keyword stored while loading is blocked is
     * still used by the later lazy load.
     */
    private var keyword = ""
    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_search_result_empty, R.string.str_search_result_empty))
    }
    /**
     * The disposable goes into lifecycleComposite so it is disposed along with this model; all
     * list updates happen in doOnSuccess, which is why subscribe gets an empty success consumer.
     */
    private fun loadData() {
        DynamicServiceImpl.get()
            .getDynamicPageWithDefaults(title = keyword, page = pageHelper.nextPage(), size = pageHelper.pageSize())
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map{
                ItemKnowledgeCircleContentVModel(it)
            }
            .toList()
            .doOnSuccess {
                // On the first page the old results are replaced. For example, a new search
                // returning 0 items clears the list and adds no spacer, leaving the adapter empty
                // when toggleEmptyView runs.
                if (pageHelper.isFirstPage()) {
                    adapter.clear()
                    if(it.isNotEmpty())
                        adapter.add(ItemBlankVModel(height = R.dimen.dp_10))
                }
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                // doFinally runs after success or error alike, so the empty view and the load-more
                // footer are updated even when the request fails.
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage())
            }
            .subscribe(Functions.emptyConsumer(),ErrorConsumers.create("--loadData--"))
            .addTo(lifecycleComposite)
    }
    override fun lazyLoadData() {
        showLoadingView()
        loadData()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Reset before loadData, because nextPage() is read while the request is built.
        pageHelper.pageReset()
        loadData()
    }

    override fun onViewAttached(view: View) {
    }

    /**
     * Resets paging so the next request starts over. If canLoad refuses, only the keyword is kept,
     * and lazyLoadData fetches with it later; this path shows no loading view.
     */
    fun searchMoment(keyword:String){
        this.keyword = keyword
        pageHelper.pageReset()
        if (lazyHelper.canLoad()) {
            loadData()
        }
    }
}
