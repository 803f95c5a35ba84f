/*
 * Shows news search results as a paged list taken from InformationServiceImpl and filtered by the
 * title passed to searchNew. The lazy first load, refresh, load-more and searchNew all call
 * loadNewData. That method reads pageHelper and keyword to build the request, maps the content to
 * ItemHomeNewVModel on the main thread, then rebuilds or extends the adapter's list.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.InformationResponse
import com.ixvevex.app.viewmodel.main.ItemBlankVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import app.error.ErrorConsumers
import service.InformationServiceImpl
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

class PageSearchNewVModel : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(),
    LazyHandler,LazyLoadListener,IPagingHandler{
    override val lazyHelper: LazyHelper = LazyHelper(this)
    override val pageHelper: PagingHelper by lazy { PagingHelper() }
    /**
     * Set only by searchNew and read while loadNewData builds each request.
     */
    private var keyword = ""
    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_search_result_empty, R.string.str_search_result_empty))
    }
    /**
     * Runs through the same transformer chain as the other search tabs; adapter changes happen
     * after observeOn(mainThread), and the subscription is disposed with lifecycleComposite.
     */
    private fun loadNewData() {
        InformationServiceImpl.get()
            .getInformationPageWithDefaults(
                page = pageHelper.nextPage(),
                size = pageHelper.pageSize(),
                title = keyword
            )
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map{
                ItemHomeNewVModel(it)
            }
            .toList()
            .doOnSuccess {
                // A first-page result replaces the whole list, with a spacer only when at least
                // one item came back. A later page only appends, so 5 new items after 10 existing
                // ones leave 15 in the list.
                if (pageHelper.isFirstPage()) {
                    adapter.clear()
                    if(it.isNotEmpty())
                        adapter.add(ItemBlankVModel(height = R.dimen.dp_3))
                }
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                // Called whether the request succeeded or failed, so the footer is always told
                // whether paging has reached its last page.
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage())
            }
            .subscribe(Functions.emptyConsumer(),ErrorConsumers.create("--loadNewData--"))
            .addTo(lifecycleComposite)
    }
    override fun lazyLoadData() {
        showLoadingView()
        loadNewData()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadNewData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Must run before loadNewData, because the request takes its page from pageHelper as it is
        // built.
        pageHelper.pageReset()
        loadNewData()
    }

    override fun onViewAttached(view: View) {
    }

    /**
     * Stores the title and restarts paging; the request is sent now only if the lazy helper allows
     * it, otherwise lazyLoadData will use the stored title later.
     */
    fun searchNew(title:String){
        keyword=title
        pageHelper.pageReset()
        if (lazyHelper.canLoad()) {
            loadNewData()
        }
    }
}
