/*
 * Runs a combined search for a keyword and shows the results grouped into modules for courses,
 * news, wiki entries and moments. Each response rebuilds the whole list: the adapter is cleared,
 * one SearchAllModuleVModel is added for each non-empty result group, and a diff-based refresh
 * follows. The keyword is kept in a field, so a search set before the page can load runs later
 * from lazyLoadData, and pull-to-refresh repeats it. Results are not paged, so load-more is turned
 * off once the view is attached.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View

import androidx.annotation.StringRes

import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseResponse
import com.ixvevex.app.http.response.DynamicResponse
import com.ixvevex.app.http.response.InformationResponse
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.viewmodel.knowledge.ItemKnowledgeCircleContentVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel

import service.HomeServiceImpl

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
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

class PageSearchAllVModel : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyHandler, LazyLoadListener {

    override val lazyHelper: LazyHelper = LazyHelper(this)

    /**
     * This stays empty until searchAll sets it; lazyLoadData and onRefresh both search with
     * whatever value it holds.
     */
    private var keyword: String = ""

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_search_result_empty, R.string.str_search_result_empty))
    }

    /**
     * showAll is passed through to the module; only the course module sets it to true.
     */
    private fun createSearchModuleVModel(@StringRes titleRes: Int, data: List<ViewModel<*>>,
                                         showAll: Boolean = false): SearchAllModuleVModel =
            SearchAllModuleVModel(getString(titleRes), data, showAll)

    private fun getCourseSearchResult(content: List<CourseResponse>): List<ItemHomeCourseVModel> =
            content.map { ItemHomeCourseVModel(it) }

    private fun getMomentSearchResult(content: List<DynamicResponse>): List<ItemKnowledgeCircleContentVModel> =
            content.map { ItemKnowledgeCircleContentVModel(it) }

    private fun getNewSearchResult(content: List<InformationResponse>): List<ItemHomeNewVModel> =
            content.map { ItemHomeNewVModel(it) }

    private fun getWikiSearchResult(content: List<WikiResponse>): List<ItemHomeWikiVModel> =
            content.map { ItemHomeWikiVModel(it) }

    /**
     * The whole result set arrives in one response, so there is no page handling here, and every
     * emission replaces the list.
     */
    private fun loadSearchResult() {
        HomeServiceImpl.get().searchAll(keyword)
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Clearing first means a new keyword or a refresh never leaves rows from the
                    // previous search.
                    adapter.clear()
                    // Modules are added in a fixed order: courses, news, wiki, then moments. A
                    // null or empty group is skipped. For example, a response with two courses and
                    // nothing else shows one course module. If all four groups are empty, the
                    // adapter stays empty and toggleEmptyView shows the empty placeholder.
                    if (!it.courses.isNullOrEmpty())
                        adapter.add(createSearchModuleVModel(R.string.str_course, getCourseSearchResult(it.courses), true))
                    if (!it.informations.isNullOrEmpty())
                        adapter.add(createSearchModuleVModel(R.string.str_new, getNewSearchResult(it.informations)))
                    if (!it.wikis.isNullOrEmpty())
                        adapter.add(createSearchModuleVModel(R.string.str_wiki, getWikiSearchResult(it.wikis)))
                    if (!it.dynamics.isNullOrEmpty())
                        adapter.add(createSearchModuleVModel(R.string.str_moment, getMomentSearchResult(it.dynamics)))

                    adapter.notifyDataChangedByDiffUtil()
                }
                .doFinally {
                    // This runs after success, error or disposal, so the empty view is checked
                    // again even after a failed search.
                    toggleEmptyView()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadSearchResult--"))
                .addTo(lifecycleComposite)
    }

    override fun lazyLoadData() {
        showLoadingView()
        loadSearchResult()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        loadSearchResult()
    }

    override fun onViewAttached(view: View) {
        // Load-more is disabled because the search returns everything at once.
        smartRefresh.setEnableLoadMore(false)
    }

    fun searchAll(keyword: String) {
        this.keyword = keyword
        // When the page cannot load yet, only the keyword is stored, and the search runs later
        // through lazyLoadData.
        if (lazyHelper.canLoad())
            loadSearchResult()
    }
}
