/*
 * Shows the signed-in user's comments as a paged list under a title header, following the same
 * load and refresh flow as the other list pages. Each comment item gets a removal callback that
 * deletes its row from the adapter, so the list can become empty without a reload. loadData maps
 * every comment in a page to an item and adds them in one batch on the main thread.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View
import android.view.ViewGroup
import serviceimpl.MyInformationServiceImpl
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.MyReplyCommentsResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemMyCommentsVModel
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
import app.http.service.UserApi
import app.http.rx.ObservableTransformers
import app.ui.ViewIF

/**
 * MyCommentsVModel
 * 我的评论
 */
class MyCommentsVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(), IPagingHandler {
    /**
     * Reset by onRefresh and read by loadData for the requested page and the load-more decision.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_no_comments, R.string.str_mine_no_comments))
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
        adapter.clear()
        // Resetting here makes the following loadData request the first page again instead of
        // continuing from the last one.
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
        // Signed-out users skip the request and see the empty view.
        if (!LocalUser.getInstance().isLogin) {
            toggleEmptyView()
        } else {
            loadData()
        }
    }

    private fun createHeaderVModel(): ItemBlackTitleHeader {
        return ItemBlackTitleHeader(getString(R.string.str_mine_my_comments)) { viewIF.activity.finish() }
    }

    private fun createCommentsVModel(response: MyReplyCommentsResponse): ItemMyCommentsVModel {
        // The callback receives the position to remove. After the diff, toggleEmptyView lets the
        // empty view appear when the last comment is removed.
        return ItemMyCommentsVModel(response) {
            adapter.removeAt(it)
            adapter.notifyDataChangedByDiffUtil()
            toggleEmptyView()
        }
    }

    private fun loadData() {
        MyInformationServiceImpl.get().myReplyComments(pageHelper.nextPage(), pageHelper.pageSize())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .flatMapIterable {
                // Load-more is disabled once currentPage() reaches pagination.last; for example,
                // with last 2 and currentPage() 2 it turns off.
                smartRefresh.setEnableLoadMore(it.pagination.last > pageHelper.currentPage());
                it.content
            }
            .map {
                // Items are built here but added to the adapter only after toList collects the
                // whole page.
                createCommentsVModel(it)
            }
            .toList()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil();
            }
            .doFinally {
                // Runs after success, error or disposal, so the view state is updated whether the
                // request succeeded or failed.
                toggleEmptyView()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---myReplyComments---"))
            .addTo(lifecycleComposite)
    }
}
