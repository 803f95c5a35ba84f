/*
 * Shows a paged list of lives to pick from, with a loading view and an empty view, and removes a
 * row when an end-live event carries its id. Loading starts on attach, continues on load-more and
 * restarts on refresh. Every path goes through loadData, which asks LiveServiceImpl for the page
 * that the shared pageHelper gives and wraps each entry in an ItemSelectLiveVModel. It then
 * replaces or appends adapter rows on the main thread. Both the request and the bus subscription
 * are added to lifecycleComposite.
 */
package com.ixvevex.app.viewmodel.mine

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.mine.ItemSelectLiveVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import app.ui.ViewIF
import app.http.transformer.RequestTransformers
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import service.LiveServiceImpl

class ActivitySelectLiveVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(),
    IPagingHandler {

    /**
     * Page state shared by loadData, onRefresh and the end-of-load check; it is created on first
     * use.
     */
    override val pageHelper: PagingHelper by lazy {
        PagingHelper()
    }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(
            PageEmptyVModel(
                this,
                R.drawable.ic_live_select_empty,
                R.string.str_live_select_empty
            )
        )
        // The subscription is made in init, so rows can be removed by the bus event from
        // construction on, even before any page has loaded.
        initEndLiveObserver()
    }

    /**
     * 结束直播后删掉显示
     */
    private fun initEndLiveObserver() {
        RxBus.get().toObservable("event_end_live", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The event payload is a live id as text, so each row's id is converted with
                // toString before comparing; rows of other types are skipped.
                adapter.toList().forEachIndexed { index, item ->
                    if (item is ItemSelectLiveVModel) {
                        if (item.live.id.toString() == it) {
                            adapter.removeAt(index)
                            adapter.notifyDataChangedByDiffUtil()
                            // Rechecks emptiness so that removing the last row brings up the empty
                            // view.
                            toggleEmptyView()
                        }
                    }
                }
            }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initEndLiveObserver--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 拉取数据
     */
    private fun loadData() {
        // The network call runs on the io scheduler, and results move to the main thread before
        // the adapter is touched.
        LiveServiceImpl.get().getLivePageStart(
            pageHelper.nextPage(),
            pageHelper.pageSize()
        )
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable {
                // Each page response is flattened into its entries and gathered back into one
                // list, so the adapter is updated once per page.
                it.content
            }
            .map {
                ItemSelectLiveVModel(it)
            }
            .toList()
            .doOnSuccess {
                // After pageReset the page is the first one, so the old rows are dropped here,
                // only once new data arrives; later pages are appended.
                if (pageHelper.isFirstPage()) {
                    adapter.clear()
                }
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                // Runs on success and on error, so the loading view is always swapped for the list
                // or the empty view and the load-more footer stops; isLastPage tells it whether
                // more can be requested.
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage)
            }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadData--"))
            .addTo(lifecycleComposite)
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        val headerVModel = HeaderTitleVModel.create(viewIF.activity, getString(R.string.str_select_live))
        ViewModelBinder.bind(header(), this, headerVModel)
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
                // Only the row at adapter position 0 gets the dp_7 top gap; other rows, and views
                // with no adapter position, keep the default offsets.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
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
        // The reset comes before loadData so that the request asks for the first page again.
        pageHelper.pageReset()
        loadData()
    }

    override fun onViewAttached(view: View) {
        // First load of the screen: the loading view shows until doFinally in loadData toggles it
        // away.
        showLoadingView()
        loadData()
    }
}
