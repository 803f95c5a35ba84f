/*
 * Shows the signed-in user's collection as a paged list of collection items under a title header
 * with a back action. Attachment and pull-to-refresh both check login: signed-out users get the
 * empty view, while others trigger loadData, which requests the next page and appends it. Refresh
 * clears the adapter and resets paging first, so the next request starts over from the first page.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View
import android.view.ViewGroup
import serviceimpl.MyInformationServiceImpl
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.MyCollectionResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemMyCollectionVModel
import app.error.ErrorConsumers
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.ui.ViewIF

/**
 * MyCollectionVModel
 * 我的收藏
 */
class MyCollectionVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(), IPagingHandler {
    /**
     * Paging state shared by onRefresh, which resets it, and loadData, which reads the next page
     * and current page from it.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_my_collection, R.string.str_mine_no_collection))
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        ViewModelBinder.bind(header(), this, createHeaderVModel());
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Clearing and resetting happen before the login check, so a signed-out refresh leaves an
        // empty list.
        adapter.clear()
        pageHelper.pageReset()
        adapter.notifyDataChangedByDiffUtil()
        if (!LocalUser.getInstance().isLogin) {
            toggleEmptyView()
        } else {
            loadData()
        }
    }

    override fun onViewAttached(view: View) {
        showLoadingView()
        if (!LocalUser.getInstance().isLogin) {
            toggleEmptyView()
        } else {
            // Top padding is applied only on the signed-in path, before loading.
            recyclerVModel.paddingTopRes(R.dimen.dp_7)
            loadData()
        }
    }

    private fun createHeaderVModel(): ItemBlackTitleHeader {
        return ItemBlackTitleHeader(getString(R.string.str_mine_my_collection)) { viewIF.activity.finish() }
    }

    private fun createItemMyCollectionVModel(response: MyCollectionResponse): ItemMyCollectionVModel {
        return ItemMyCollectionVModel(response)
    }

    private fun loadData() {
        MyInformationServiceImpl.get().getCollection(pageHelper.nextPage(), pageHelper.pageSize())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .compose(RequestTransformers.lifecycleTransformer(this))
                .flatMapIterable {
                    // Runs once per page response, before its items are flattened. Load-more is
                    // enabled only while pagination.last is greater than currentPage().
                    smartRefresh.setEnableLoadMore(it.pagination.last > pageHelper.currentPage());
                    it.content
                }
                .map {
                    // Each collection entry becomes an item. toList then gathers the whole page,
                    // so the adapter gets one batch and one diff per request, and an empty page
                    // yields an empty list.
                    createItemMyCollectionVModel(it)
                }
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    adapter.addAll(it)
                    adapter.notifyDataChangedByDiffUtil();
                }
                .doFinally {
                    // Called on success, error or disposal, so the view state is updated once a
                    // request ends.
                    toggleEmptyView()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getCollection---"))
                .addTo(lifecycleComposite)
    }
}
