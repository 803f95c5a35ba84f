/*
 * Shows the signed-in user's course learning records as a paged list, with a title header, a
 * loading view, an empty view, pull-to-refresh and load-more. onViewAttached shows the loading
 * view. It then either goes straight to the empty view for a logged-out user or fetches the first
 * page. onRefresh clears the adapter and resets pageHelper before fetching again, and onLoadMore
 * fetches the next page. Each fetch turns one page of records into item view models with a
 * learned-time label, appends them to the adapter in one batch on the main thread, and then
 * toggles the empty view. pageHelper is the paging state that all of these calls share.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View
import android.view.ViewGroup

import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseLearnRecordResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemMyCourseVModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.error.ErrorConsumers

import app.helper.DateUtils

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import app.http.transformer.RequestTransformers

import serviceimpl.MyInformationServiceImpl

import app.http.rx.ObservableTransformers

import app.ui.ViewIF

/**
 * 我的课程
 * */
class MyCourseVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(), IPagingHandler {
    /**
     * Paging state read by loadData for the page number and size and reset by onRefresh; it is
     * created on first use.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(
            PageEmptyVModel(
                this,
                R.drawable.ic_my_course,
                R.string.str_mine_no_course
            )
        )
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // Binds the header layout to the title item, so the header's action closes the screen.
        ViewModelBinder.bind(header(), this, createHeaderVModel())
    }

    /**
     * 创建头部itemVModel
     * */
    private fun createHeaderVModel(): ItemBlackTitleHeader {
        // The header callback finishes the hosting activity.
        return ItemBlackTitleHeader(getString(R.string.str_mine_have_lessons)) {
            viewIF.activity.finish()
        }
    }

    private fun createItemMyCourseVModel(response: CourseLearnRecordResponse): ItemMyCourseVModel {
        // A record with no runtime shows str_second formatted with 0 instead of a formatted
        // duration.
        val time =
            response.runtime?.let { DateUtils.formatDuration(it, context) } ?: getString(
                R.string.str_second,
                0
            )
        val learned = getString(R.string.str_mine_learn_course_time, time)
        return ItemMyCourseVModel(response, learned)
    }

    override fun onViewAttached(view: View) {
        // Loading is shown first, and a logged-out user makes no request and goes straight to
        // toggleEmptyView.
        showLoadingView()
        //判断是否登陆
        if (!LocalUser.get().isLogin) {
            toggleEmptyView()
            return
        }
        // Top padding is applied only on the logged-in path, before the first page is requested.
        recyclerVModel.paddingTopRes(R.dimen.dp_7)
        loadData()
    }

    /**
     * 加载数据
     * */
    private fun loadData() {
        // Requests one page, splits it into single records, maps each to an item and regathers
        // them with toList, so the adapter receives one list per page. Load-more stays enabled
        // only while pagination.last exceeds the current page: with last 3 and current page 2 it
        // is on, and at page 3 it is off.
        MyInformationServiceImpl.get()
            .courseLearnRecord(pageHelper.nextPage(), pageHelper.pageSize())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .flatMapIterable {
                //控制加载更多
                smartRefresh.setEnableLoadMore(it.pagination.last > pageHelper.currentPage())
                it.content
            }
            .map { createItemMyCourseVModel(it) }
            .toList()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Items are appended, not replaced, so pages accumulate; onRefresh clears the
                // adapter first. doFinally toggles the empty view whether the request completes or
                // fails.
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally { toggleEmptyView() }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---courseLearnRecord---"))
            .addTo(lifecycleComposite)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The adapter and paging are cleared before the login check, so a logged-out refresh ends
        // with an empty list.
        adapter.clear()
        pageHelper.pageReset()
        adapter.notifyDataChangedByDiffUtil()
        //判断是否登陆
        if (!LocalUser.get().isLogin) {
            toggleEmptyView()
            return
        }
        loadData()
    }

    /**
     * 加载更多
     * */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // No login check here; paging continues from pageHelper's current position.
        loadData()
    }
}
