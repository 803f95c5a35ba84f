/*
 * Shows wiki search results as a paged list from WikiServiceImpl, filtered by the stored keyword.
 * searchWiki, the lazy first load, refresh and load-more all go through loadWikiData. That method
 * builds the request from pageHelper and keyword, wraps each content entry in ItemHomeWikiVModel,
 * and rebuilds the list on the first page or appends to it on later pages.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.viewmodel.main.ItemBlankVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import app.error.ErrorConsumers
import service.WikiServiceImpl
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

class PageSearchWikiVModel : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(),LazyLoadListener,LazyHandler,IPagingHandler {
    override val lazyHelper: LazyHelper = LazyHelper(this)
    override val pageHelper: PagingHelper by lazy { PagingHelper() }
    /**
     * Shared by searchWiki, which writes it, and loadWikiData, which reads it for every request.
     */
    private var keyword = ""

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_search_result_empty, R.string.str_search_result_empty))
    }
    /**
     * toList turns the response items into one list, so doOnSuccess updates the adapter once per
     * page. An empty content list still succeeds, with 0 items.
     */
    private fun loadWikiData() {
        WikiServiceImpl.get()
            .getKnowledgePageWithDefaults(page = pageHelper.nextPage(), size = pageHelper.pageSize(), title = keyword)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map{
                ItemHomeWikiVModel(it)
            }
            .toList()
            .doOnSuccess {
                // Clearing only on the first page keeps earlier pages during load-more. The spacer
                // is skipped when nothing matched, so the empty view can take over.
                if (pageHelper.isFirstPage()) {
                    adapter.clear()
                    if(it.isNotEmpty())
                        adapter.add(ItemBlankVModel(height = R.dimen.dp_3))
                }
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                // Runs on error too, so the refresh layout stops its load-more state even after a
                // failed request.
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage())
            }
            .subscribe(Functions.emptyConsumer(),ErrorConsumers.create("--loadWikiData--"))
            .addTo(lifecycleComposite)
    }
    override fun lazyLoadData() {
        showLoadingView()
        loadWikiData()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadWikiData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Done before loadWikiData so that the rebuilt request asks for the first page again.
        pageHelper.pageReset()
        loadWikiData()
    }
    override fun onViewAttached(view: View) {

    }
    /**
     * A new search resets paging before any load. When canLoad refuses, nothing is fetched until
     * lazyLoadData runs with the stored title.
     */
    fun searchWiki(title:String){
        keyword=title
        pageHelper.pageReset()
        if (lazyHelper.canLoad()) {
            loadWikiData()
        }
    }

}
