/*
 * Lists wiki knowledge items that match the given tags in a paged recycler under a header with a
 * fixed title. The view is first loaded when it attaches. Each later page is appended through
 * load-more, and a pull-to-refresh resets the paging helper and loads again. Every request goes
 * through the shared request, lifecycle and default transformers, so its subscription is tied to
 * this view model's lifecycle.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import android.view.ViewGroup

import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.home.ItemHomeWikiVModel
import com.ixvevex.app.viewmodel.main.ItemBlankVModel

import com.scwang.smart.refresh.layout.api.RefreshLayout

import service.WikiServiceImpl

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

import app.error.ErrorConsumers

import app.http.rx.ObservableTransformers

import app.http.transformer.RequestTransformers

import app.ui.ViewIF

import app.binding.ViewModelBinder

class ActivityRelatedKnowledgeVModel(
    private val tags: List<String>,
) : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(), IPagingHandler {

    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    private fun loadRelatedKnowledge() {
        // The page number and page size come from pageHelper, and the tags narrow the results. The
        // page's content is flattened into ItemHomeWikiVModel rows and collected into a single
        // list before it touches the adapter.
        WikiServiceImpl.get().getKnowledgePageWithDefaults(
            pageHelper.nextPage(),
            pageHelper.pageSize(),
            tags = tags
        )
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map { ItemHomeWikiVModel(it) }
            .toList()
            .doOnSuccess { response ->
                if (pageHelper.isFirstPage) {
                    // On the first page the rows are replaced rather than appended. A 7dp blank
                    // spacer is put on top only when the page has items, so three results become
                    // four rows, while an empty first page leaves the adapter empty. Later pages
                    // are appended without a spacer.
                    adapter.clear()
                    if (response.isNotEmpty()) {
                        adapter.add(
                            ItemBlankVModel(height = R.dimen.dp_7)
                        )
                    }
                }
                adapter.addAll(response)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                // doFinally runs on success, on error and on disposal, so the empty view is
                // re-evaluated and load-more is finished with the current isLastPage even when the
                // request fails.
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadRelatedKnowledge--"))
            .addTo(lifecycleComposite)
    }

    /**
     * init header bar
     */
    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // The header title comes from a string resource rather than a constructor argument.
        ViewModelBinder.bind(
            header(), this, HeaderTitleVModel.create(viewIF.activity, R.string.str_related_knowledge)
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadRelatedKnowledge()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The paging position is reset before loading, so the refresh asks for the first page
        // again and the adapter is cleared instead of appended to.
        pageHelper.pageReset()
        loadRelatedKnowledge()
    }

    override fun onViewAttached(view: View) {
        showLoadingView()
        // The first load runs without a pageReset and relies on the helper's initial position.
        loadRelatedKnowledge()
    }
}
