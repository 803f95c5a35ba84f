/*
 * Searches courses by keyword and shows them as a paged two-column grid with loading and empty
 * placeholders. The initial lazy load, refresh, load-more and searchCourse all call
 * loadCourseData, which reads keyword and pageHelper when it builds the request. A first-page
 * response replaces the list and later pages append, so both a new keyword and a refresh reset
 * pageHelper before loading. The grid's layout manager, margins, item decoration and span lookup
 * are set up together in initRecycleView.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvevex.app.dev.R
import com.ixvevex.app.itemDecoration.SearchCourseItemDecoration
import com.ixvevex.app.viewmodel.main.PageEmptyVModel

import serviceimpl.CourseServiceImpl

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

import app.error.ErrorConsumers

import app.http.rx.ObservableTransformers

import app.http.transformer.RequestTransformers

import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.ui.BindingHolder

import binding.LayoutBindingAdapters

class PageSearchCourseVModel : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyLoadListener, LazyHandler, IPagingHandler {

    override val lazyHelper: LazyHelper = LazyHelper(this)
    /**
     * The paging helper is created on first access rather than when the page is constructed.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    /**
     * searchCourse sets this; loads started by refresh or load-more keep using the last keyword.
     */
    private var keyword: String = ""

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_search_result_empty, R.string.str_search_result_empty))
    }

    private fun loadCourseData() {
        CourseServiceImpl.get()
                .getData(keyword = keyword, page = pageHelper.nextPage(), pageSize = pageHelper.pageSize())
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(RequestTransformers.lifecycleTransformer(this))
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable { it.content }
                .map {
                    // Each course becomes one grid cell item, and toList collects the page so the
                    // adapter gets one addAll and one diff per page. An empty page still emits an
                    // empty list.
                    ItemHomeCourseVModel(it)
                }
                .toList()
                .doOnSuccess {
                    // On the first page the old results are dropped, so rows from a previous
                    // keyword never mix with new ones.
                    if (pageHelper.isFirstPage()) adapter.clear()
                    adapter.addAll(it)
                    adapter.notifyDataChangedByDiffUtil()
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the empty view and
                    // load-more footer are updated even when the request fails.
                    toggleEmptyView()
                    finishLoadMore(pageHelper.isLastPage())
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadCourseData--"))
                .addTo(lifecycleComposite)
    }

    /**
     * This span count of 2 must match the full-row span of 2 returned by the span lookup in
     * initRecycleView.
     */
    override fun createRecycleVModel(): RecyclerVModel<*, *> =
            RecyclerVModel.gridLayout(context, 2, RecyclerView.VERTICAL)

    override fun initRecycleView(view: RecyclerView) {
        super.initRecycleView(view)
        // Only the left and right margins are set, 8dp each; top and bottom are 0.
        LayoutBindingAdapters.setMargins(view, getDimensionPixelOffset(R.dimen.dp_8), 0, getDimensionPixelOffset(R.dimen.dp_8), 0)
        view.addItemDecoration(SearchCourseItemDecoration())
        // Course items take one column, every other item spans the full row
        (view.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, five course items fill rows of 2, 2 and 1, while any non-course item
            // takes both columns of its own row.
            override fun getSpanSize(position: Int): Int =
                    if (adapter[position] is ItemHomeCourseVModel) 1 else 2
        }
    }

    override fun lazyLoadData() {
        showLoadingView()
        loadCourseData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadCourseData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        pageHelper.pageReset()
        loadCourseData()
    }

    override fun onViewAttached(view: View) {
    }

    fun searchCourse(title: String) {
        keyword = title
        // Resetting before loading makes the new search start from the first page, so its results
        // replace the old ones instead of being appended.
        pageHelper.pageReset()
        // If the page cannot load yet, the new keyword waits for lazyLoadData.
        if (lazyHelper.canLoad())
            loadCourseData()
    }
}
