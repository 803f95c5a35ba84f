/*
 * Shows the signed-in user's browsing history as a paged list under a title header whose back
 * action closes the activity. Pages come from MyInformationServiceImpl through loadData. Each
 * entry is wrapped in an ItemBrowsingHistoryVModel and appended to the adapter on the main thread.
 * Old rows are cleared up front in onRefresh. When LocalUser is not logged in, attach and refresh
 * skip the request and show the empty view instead.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View
import android.view.ViewGroup
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.BrowsingHistoryResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemBrowsingHistoryVModel
import app.ui.ViewIF
import app.http.transformer.RequestTransformers
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import serviceimpl.MyInformationServiceImpl

/**
 *
 * 浏览历史
 */
class BrowsingHistoryVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(),
    IPagingHandler {

    /**
     * Shared page counter for loadData and onRefresh; it is created on first use.
     */
    override val pageHelper: PagingHelper by lazy {
        PagingHelper()
    }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(
            PageEmptyVModel(
                this,
                R.drawable.ic_browsing_history,
                R.string.str_mine_no_browsing_hitory
            )
        )
    }

    private fun createHeaderVModel(): ItemBlackTitleHeader {
        // The header's back action finishes the hosting activity.
        return ItemBlackTitleHeader(getString(R.string.str_mine_browsing_history)) { viewIF.activity.finish() }
    }

    private fun createItemBrowsingHistoryVModel(response: BrowsingHistoryResponse): ItemBrowsingHistoryVModel {
        return ItemBrowsingHistoryVModel(response)
    }

    private fun loadData() {
        MyInformationServiceImpl.get().getBrowsingHistory(
            pageHelper.nextPage(),
            pageHelper.pageSize()
        )
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .flatMapIterable { t ->
                // more pages can be loaded while the last page lies beyond the current one
                smartRefresh.setEnableLoadMore(t.pagination.last > pageHelper.currentPage())
                // Entries are flattened and then regrouped with toList, so each page reaches the
                // adapter as one batch.
                t.content
            }
            .map { item: BrowsingHistoryResponse ->
                createItemBrowsingHistoryVModel(
                    item
                )
            }
            .toList()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { it: List<ItemBrowsingHistoryVModel> ->
                adapter.addAll(it)
                // Rows are always appended here; old ones are removed only by onRefresh.
                this.adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally { this.toggleEmptyView() }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getCollection---"))
            .addTo(lifecycleComposite)
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        ViewModelBinder.bind(header(), this, createHeaderVModel())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The list is emptied and the page reset before any request, so a logged-out refresh ends
        // with an empty list rather than stale rows.
        adapter.clear()
        pageHelper.pageReset()
        adapter.notifyDataChangedByDiffUtil()
        // Logged-out users get the empty view and no request.
        if (!LocalUser.get().isLogin) {
            toggleEmptyView()
            return
        }
        loadData()
    }

    override fun onViewAttached(view: View) {
        showLoadingView()
        // The loading view shows first and is replaced by the empty view at once when the user is
        // logged out.
        if (!LocalUser.get().isLogin) {
            toggleEmptyView()
            return
        }
        // Top padding is set only on the logged-in path, before the first page is requested.
        recyclerVModel.paddingTopRes(R.dimen.dp_7)
        loadData()
    }
}
