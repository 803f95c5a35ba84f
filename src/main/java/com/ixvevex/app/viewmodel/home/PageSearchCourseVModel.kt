package com.ixvevex.app.viewmodel.home

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvevex.app.dev.R
import com.ixvevex.app.itemDecoration.SearchCourseItemDecoration
import com.ixvevex.app.viewmodel.main.PageEmptyVModel

import g2.CourseServiceHolder

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import j6.ErrorConsumers

import l6.ObservableTransformers

import a5.RequestTransformers

import n5.LazyHandler
import n5.LazyHelper
import n5.LazyLoadListener

import o3.f

import t5.BindingHolder

import u4.margin

/**
 * Course search results in a grid, paged by pageHelper and loaded lazily.
 */
class PageSearchCourseVModel : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyLoadListener, LazyHandler, IPagingHandler {

    override val lazyHelper: LazyHelper = LazyHelper(this)
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    private var keyword: String = ""

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_search_result_empty, R.string.str_search_result_empty))
    }

    private fun loadCourseData() {
        CourseServiceHolder.defaultService()
                .getData(keyword = keyword, page = pageHelper.nextPage(), pageSize = pageHelper.pageSize())
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.errorHandling())
                .compose(RequestTransformers.schedulers())
                .compose(RequestTransformers.bindLifecycle(this))
                .compose(ObservableTransformers.defaults())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable { it.content }
                .map {
                    ItemHomeCourseVModel(it)
                }
                .toList()
                .doOnSuccess {
                    // Only the first page clears the previous results. Later pages are appended.
                    if (pageHelper.isFirstPage) adapter.clear()
                    adapter.addAll(it)
                    adapter.notifyDataChangedByDiffUtil()
                }
                .doFinally {
                    toggleEmptyView()
                    finishLoadMore(pageHelper.isLastPage)
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.log("--loadCourseData--"))
                .addTo(lifecycleComposite)
    }

    override fun createRecycleVModel(): RecyclerVModel<*, *> =
            RecyclerVModel.create(context, 2, 1)

    override fun initRecycleView(view: RecyclerView) {
        super.initRecycleView(view)
        // Adds 8dp margins on the left and right of the list only.
        view.margin(getDimensionPixelOffset(R.dimen.dp_8), 0, getDimensionPixelOffset(R.dimen.dp_8), 0)
        view.addItemDecoration(SearchCourseItemDecoration())
        // Course items take one column, every other item spans the full row
        (view.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The cast above holds only while createRecycleVModel builds a grid. getSpanSize
            // returning 2 for a full row means the grid has two spans, so courses sit two per row.
            override fun getSpanSize(position: Int): Int =
                    if (adapter[position] is ItemHomeCourseVModel) 1 else 2
        }
    }

    override fun lazyLoadData() {
        showLoadingView()
        loadCourseData()
    }

    override fun onLoadMore(refreshLayout: f) {
        super.onLoadMore(refreshLayout)
        loadCourseData()
    }

    override fun onRefresh(refreshLayout: f) {
        super.onRefresh(refreshLayout)
        // Reset before loadCourseData, because nextPage() is read while the request is built.
        pageHelper.pageReset()
        loadCourseData()
    }

    override fun onViewAttached(view: View) {
    }

    /**
     * A new keyword restarts paging. The next response is then treated as the first page and
     * replaces the old results instead of being appended.
     */
    fun searchCourse(title: String) {
        keyword = title
        pageHelper.pageReset()
        if (lazyHelper.canLoad())
            loadCourseData()
    }
}
