/*
 * Shows a feed of knowledge-circle posts in a header/content/footer recycler frame, loaded lazily
 * through LazyHelper rather than on attach. A type of 0 loads the hot feed with page and size
 * taken from pageHelper; any other type loads the recommend list. Each response item is wrapped in
 * an ItemKnowledgeCircleContentVModel and appended to the adapter. Refresh clears the adapter and
 * resets paging before reloading, while load-more only requests again. After every request the
 * empty view is toggled and load-more is finished with the last-page flag.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.http.response.DynamicResponse
import app.error.ErrorConsumers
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
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import service.DynamicServiceImpl
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.ui.BindingHolder

class PageKnowledgeCircleContentVModel(private val type: Int) : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyHandler, LazyLoadListener, IPagingHandler {

    init {
        // Registers the loading view that initData shows with showLoadingView.
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    /**
     * Given this page as its handler, so the helper drives lazyLoadData.
     */
    override val lazyHelper: LazyHelper = LazyHelper(this)

    override val pageHelper: PagingHelper = PagingHelper()

    override fun createRecycleVModel(): RecyclerVModel<*, *> {
        return RecyclerVModel.create(context, RecyclerView.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    override fun onViewAttached(view: View) {}

    override fun lazyLoadData() {
        initData()
    }

    /**
     * Shows the loading view and re-enables load-more before the first request, so a page that was
     * earlier marked last can page again.
     */
    private fun initData() {
        showLoadingView()
        setEnableLoadMore(true)
        loadData()
    }

    private fun loadData() {
        if (type == 0) {
            loadHotDynamicData()
        } else {
            loadCircleRecommendData()
        }
    }

    /**
     * The adapter is cleared and paging reset before loadData, so the reload starts from fresh
     * paging state and does not append to the old items.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        adapter.clear()
        pageHelper.pageReset()
        loadData()
    }

    /**
     * 知识圈热点
     */
    private fun loadHotDynamicData() {

        DynamicServiceImpl.get()
            .getDynamicPageWithDefaults(page = pageHelper.nextPage(), size = pageHelper.pageSize())
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map { createItemVModel(it) }
            .toList()
            .doOnSuccess {
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
                // With a page size of 20, a reply of 12 items marks the last page, and
                // finishLoadMore(true) follows in doFinally.
                if (it.size < pageHelper.pageSize()) {
                    pageHelper.setLastPage(0)
                }
            }.doFinally {
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage)
            }.subscribe(Functions.emptyConsumer(),
                ErrorConsumers.create("--loadHotDynamicData--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 获取知识圈推荐
     */
    private fun loadCircleRecommendData() {
        DynamicServiceImpl.get()
            .getRecommendDynamicPage()
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it }
            .map { createItemVModel(it) }
            .toList()
            .doOnSuccess {
                adapter.addAll(it)
                adapter.notifyDataChangedByDiffUtil()
                // Uses the same short-page rule as the hot feed to set the last-page flag.
                if (it.size < pageHelper.pageSize()) {
                    pageHelper.setLastPage(0)
                }
            }.doFinally {
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage)
            }.subscribe(Functions.emptyConsumer(),
                ErrorConsumers.create("--loadCircleRecommendData--"))
            .addTo(lifecycleComposite)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Appends the next request's items without clearing, unlike onRefresh.
        super.onLoadMore(refreshLayout)
        loadData()
    }

    private fun createItemVModel(response: DynamicResponse): ItemKnowledgeCircleContentVModel {
        return ItemKnowledgeCircleContentVModel(response)
    }


}
