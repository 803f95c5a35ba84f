/*
 * Shows one category of news, chosen by typeId, as a paged list with loading and empty
 * placeholders. The lazy first load, pull-to-refresh and load-more all go through loadNewData. It
 * fetches a page, turns its content into ItemHomeNewVModel items, and then either replaces or
 * extends the adapter. pageHelper is the shared paging state: refresh resets it before loading,
 * and the end of each request reports whether the last page was reached so the footer can stop
 * offering more.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvevex.app.dev.R
import com.ixvevex.app.itemDecoration.NewsCenterItemDecoration
import com.ixvevex.app.viewmodel.main.PageEmptyVModel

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

import app.error.ErrorConsumers

import app.http.rx.ObservableTransformers

import app.http.transformer.RequestTransformers

import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.ui.BindingHolder

class PageNewsCenterVModel(private val typeId: Int) : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyHandler, LazyLoadListener, IPagingHandler {
    override val pageHelper: PagingHelper = PagingHelper()
    override val lazyHelper: LazyHelper = LazyHelper(this)

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(createEmptyVModel())
    }

    /**
     * Both margins are read from dimension resources and converted to pixels, giving the empty
     * view its own top offset and hint spacing.
     */
    private fun createEmptyVModel(): PageEmptyVModel =
            PageEmptyVModel(this, R.drawable.ic_info_empty, R.string.str_info_empty)
                    .also {
                        it.marginTop = it.getDimensionPixelOffset(R.dimen.dp_100)
                        it.hintMargin = it.getDimensionPixelOffset(R.dimen.dp_4)
                    }

    private fun loadNewData() {
        InformationServiceImpl.get()
                .getInformationPageWithDefaults(pageHelper.nextPage(), pageHelper.pageSize(), typeId = typeId)
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(RequestTransformers.lifecycleTransformer(this))
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable { it.content }
                .map {
                    // Each entry of a page becomes one ItemHomeNewVModel, and toList gathers them
                    // so the adapter changes and diffs once per page. For example, a page of 10
                    // entries gives one addAll of 10 items, and an empty page still emits an empty
                    // list.
                    ItemHomeNewVModel(it)
                }
                .toList()
                .doOnSuccess {
                    // A first-page result replaces the old rows, which is how the initial load and
                    // a refresh drop stale entries; later pages append.
                    if (pageHelper.isFirstPage()) adapter.clear()
                    adapter.addAll(it)
                    adapter.notifyDataChangedByDiffUtil()
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the empty view and
                    // load-more footer are settled even when the request fails.
                    toggleEmptyView()
                    finishLoadMore(pageHelper.isLastPage())
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadNewData--"))
                .addTo(lifecycleComposite)
    }

    override fun initRecycleView(view: RecyclerView) {
        super.initRecycleView(view)
        view.addItemDecoration(NewsCenterItemDecoration())
    }

    override fun lazyLoadData() {
        // Nothing is loaded until the view is attached.
        if (!isAttach()) return
        showLoadingView()
        loadNewData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadNewData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The reset must come before loadNewData because the request reads the page number when it
        // is built. Without it, the request would use whatever page the paging state had reached.
        pageHelper.pageReset()
        loadNewData()
    }

    override fun onViewAttached(view: View) {
    }
}
