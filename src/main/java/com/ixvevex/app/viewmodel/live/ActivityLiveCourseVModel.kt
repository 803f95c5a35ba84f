/*
 * Shows a paged list of live courses under a title bar. Each page comes from LiveServiceImpl, and
 * its content entries become ItemLiveCourseVModel rows. Attaching the view, pull-to-refresh and
 * load-more all call loadData, which takes the page number and size from the shared pageHelper. A
 * refresh resets pageHelper first, so its result replaces the list, while other loads append.
 */
package com.ixvevex.app.viewmodel.live

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.binding.ViewModelBinder
import app.ui.ViewIF
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.live.ItemLiveCourseVModel
import app.error.ErrorConsumers
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.http.rx.ObservableTransformers
import service.LiveServiceImpl
import app.http.transformer.RequestTransformers

class ActivityLiveCourseVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(),
    IPagingHandler {
    /**
     * Paging state shared by refresh, load-more and loadData; it is created on first use.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    init {
        // Registered in init so a loading view exists before onViewAttached calls showLoadingView.
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    /**
     * 初始化标题栏
     */
    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        ViewModelBinder.bind(header.invoke(), this, createTitleVModel())
    }

    /**
     * @return 标题VModel
     */
    private fun createTitleVModel(): HeaderTitleVModel {
        return HeaderTitleVModel.create(viewIF.activity, R.string.str_live_course)
    }

    override fun onViewAttached(view: View) {
        showLoadingView()
        loadData()
    }

    override fun initRecycleView(view: RecyclerView) {
        super.initRecycleView(view)
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the first row gets a top offset, which leaves a gap above the list without
                // spacing the later rows.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getDimensionPixelOffset(R.dimen.dp_7)
                }
            }
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The reset must come before loadData, so the request asks for the first page and
        // doOnSuccess sees isFirstPage and clears the old rows.
        pageHelper.pageReset()
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // The request runs on the io scheduler and moves to the main thread before the adapter is
        // touched. toList gathers the page into one list, so the adapter updates once per page.
        LiveServiceImpl.get()
            .getLivePage(pageHelper.nextPage(), pageHelper.pageSize())
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map { ItemLiveCourseVModel(it) }
            .toList()
            .doOnSuccess {
                adapter.apply {
                    // A refresh reloads page one and replaces every row, while load-more adds the
                    // next page after the existing rows.
                    if (pageHelper.isFirstPage) {
                        clear()
                    }
                    addAll(it)
                    notifyDataChangedByDiffUtil()
                }
            }
            .doFinally {
                // doFinally runs after both success and error, so the empty view and the load-more
                // footer are updated even when the request fails.
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadData--"))
            .addTo(lifecycleComposite)
    }
}
