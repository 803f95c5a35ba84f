/*
 * Home page view model that shows a vertical list inside a pull-to-refresh container and fills its
 * rows from four requests run together. It also manages the user's interested course categories.
 * The selection is cached as JSON under "interest_category_selected", posted to the server for
 * logged-in users, and each change re-queries recommended courses to patch that row in place. The
 * first load runs from lazyLoadData, pull-to-refresh repeats it, and a login event re-reads the
 * server-side selection. Every subscription is added to lifecycleComposite, and the shared
 * courseTypes list is only touched on the main thread.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.ObservableBoolean
import com.google.gson.reflect.TypeToken
import com.ixvevex.app.databinding.PageHomeBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.InterestedCourseTypeRequest
import com.ixvevex.app.http.response.CourseResponse
import com.ixvevex.app.http.response.CourseTypeResponse
import com.ixvevex.app.http.response.InformationResponse
import com.ixvevex.app.http.response.LiveResponse
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.home.ConsultantActivity
import com.ixvevex.app.view.login.LogInActivity
import config.ConfigStore
import app.binding.ViewModelBinder
import app.error.ErrorConsumers
import app.helper.ToastUtil
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.BindingHolder
import com.ixvevex.app.view.home.InterestedCategoryDialog
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.frame.SmartRefreshVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.http.gg.response.HttpPaginationDTO
import io.galvafen.http.gg.response.HttpResponse
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import json.JsonHelper
import kotlinx.coroutines.launch
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import app.loading.LoadingManager
import service.InformationServiceImpl
import service.LiveServiceImpl
import service.WikiServiceImpl
import serviceimpl.CourseServiceImpl

/**
 * Description: 首页
 */
class PageHomeVModel : ViewModel<BindingHolder<PageHomeBinding>>(), LazyHandler, LazyLoadListener {
    override fun getLayoutId(): Int = R.layout.page_home
    override val lazyHelper: LazyHelper = LazyHelper(this)

    /**
     * Cached dialog, reset and reused when it is shown again. It is set to null on refresh and
     * after a login update, so the next open builds a new dialog over the refetched types.
     */
    private var interestedCategoryDialog: InterestedCategoryDialog? = null

    /**
     *  头图
     */
    private val titleVModel by lazy { HomeTitleVModel() }

    /**
     * 内容
     */
    private val contentVModel by lazy { RecyclerVModel.create(context, RecyclerView.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT) }

    /**
     *  上下拉刷新
     */
    private val refreshVModel by lazy {
        // Wraps contentVModel, so the refresh container hosts the list and its spinner is stopped
        // from loadData.
        SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>>(contentVModel).apply {
            height(ViewGroup.LayoutParams.MATCH_PARENT)
            backgroundColorRes(R.color.color_main_background)
        }
    }

    /**
     * 课程分类VModel
     * */
    private val categoryVModel by lazy { createCategoryVModel() }

    /**
     * 推荐课程
     * */
    private var recommendVModel: HomeRecommendVModel? = null

    /**
     * 课程类型
     * */
    private val courseTypes = arrayListOf<CourseTypeResponse>()

    /**
     * Set true only in lazyLoadData and cleared in loadData's doFinally; pull-to-refresh does not
     * set it.
     */
    val isLoading = ObservableBoolean(false)

    init {
        // Subscribed at construction, so a login that happens before the page loads still updates
        // the selection.
        initLoginObserver()
    }

    /**
     * 创建分类VModel
     * @return HomeCategoryVModel
     * */
    private fun createCategoryVModel(): HomeCategoryVModel {
        return HomeCategoryVModel().apply {
            // The category row's select action opens the dialog, fetching the types first when
            // none are loaded.
            selectInterestedAction = { showInterestedCategoryDialog() }
        }
    }

    private fun createInterestTypeDialog(): InterestedCategoryDialog {
        // Logged-in users' choices are posted first and applied only after the post succeeds;
        // guests' choices are applied locally at once.
        return InterestedCategoryDialog(context, courseTypes) { selectedList ->
            if (LocalUser.get().isLogin) {
                saveInterestedCourseType(selectedList)
            } else {
                updateTypeSelected(selectedList)
            }
        }
    }

    private fun getCategoryInterestingCache(): String {
        // Returns an empty string when nothing is stored; callers treat blank as "no selection
        // yet".
        return ConfigStore.get("interest_category_selected").orEmpty()
    }

    /**
     * 获取用户课程分类
     * @param showDialog 是否显示分类dialog
     * @param isSelectable 选择框是否可选
     * */
    private fun getCourseTypes(showDialog: Boolean, isSelectable: Boolean = true) {
        // The filter drops null or empty lists, so an empty response neither wipes courseTypes nor
        // opens the dialog. Errors are only passed to the tagged error consumer.
        CourseServiceImpl.get().getCourseType()
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose<List<CourseTypeResponse>>(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                !it.isNullOrEmpty()
            }
            .doOnNext {
                courseTypes.clear()
                courseTypes.addAll(it)
                // showDialog is true from the first-launch path (with isSelectable false) and from
                // the category row action.
                if (showDialog) showInterestTypeDialog(isSelectable = isSelectable)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getCourseTypes--"))
            .addTo(lifecycleComposite)
    }

    private fun getInformation(): Observable<HttpResponse<HttpPaginationDTO<MutableList<InformationResponse>, String>>> {
        // First page of four items, as for the other home requests.
        return InformationServiceImpl.get().getInformationPageWithDefaults(FIRST_PAGE, PAGE_SIZE)
    }

    /**
     * 获取用户的感兴趣分类id集合
     * */
    private fun getInterestingClassifyIds(): List<String> {
        val interestingCache = getCategoryInterestingCache()
        if (interestingCache.isBlank()) {
            return emptyList()
        } else {
            // A TypeToken is needed because the element type of a generic List is erased at
            // runtime; the cache holds the JSON written by refreshSelectedCourseType.
            val type = object : TypeToken<List<CourseTypeResponse>>() {}.type
            val realCourseTypes = JsonHelper.fromJson<MutableList<CourseTypeResponse>>(interestingCache, type)
            // Ids are sorted so requests carry a stable order. compareValues on String ids is
            // lexicographic, so cached ids "9","10","1" are sent as ["1","10","9"].
            return realCourseTypes.sortedWith(CourseTypeIdComparator()).map { it.id }
        }
    }

    /**
     * 获取推荐课程
     * */
    private fun getRecommendCourses(courseTypeIds: List<String>):
            Observable<HttpResponse<HttpPaginationDTO<MutableList<CourseResponse>, String>>> {
        return CourseServiceImpl.get().getCoursePage(courseTypeIds, FIRST_PAGE, PAGE_SIZE)
    }

    /**
     * 直播
     * */
    private fun getRecommendLive(): Observable<HttpResponse<LiveResponse>> {
        return LiveServiceImpl.get().getLiveRecommend()
    }

    /**
     * 获取百科
     * */
    private fun getWikis(): Observable<HttpResponse<HttpPaginationDTO<MutableList<WikiResponse>, String>>> {
        return WikiServiceImpl.get().getKnowledgePageWithDefaults(FIRST_PAGE, PAGE_SIZE)
    }

    private fun initContent() {
        // The included layout is bound to the refresh view model, which in turn hosts the list.
        val binding = viewIF.binding.includeContent
        ViewModelBinder.bind(binding, this, refreshVModel)
        refreshVModel.smartRefresh.apply {
            setOnRefreshListener {
                // Dropping the dialog makes the next open build a new one. Course types are
                // refetched silently, and all rows reload in parallel.
                interestedCategoryDialog = null
                getCourseTypes(showDialog = false)
                loadData()
            }
            // Load-more is off; each section only ever shows its first page.
            setEnableLoadMore(false)
        }
        contentVModel.adapter.apply {
            // The header row is added straight away, so it shows before any request returns.
            add(titleVModel)
            notifyDataSetChanged()
        }
    }

    /**
     * 监听登录事件
     * */
    @MainThread
    private fun initLoginObserver() {
        // Listens on the "event_login" topic; the String payload is ignored.
        RxBus.get().toObservable("event_login", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                refreshSelectedCourseType()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initLoginObserver--"))
            .addTo(lifecycleComposite)
    }

    private fun loadData() {
        titleVModel.loadData()
        // zip waits for one response from each of the four requests, and a failure in any of them
        // fails the whole result. The combiner launches the adapter rebuild on the main dispatcher
        // and emits that Job, which is then discarded.
        val observable = Observable.zip(
            getRecommendCourses(getInterestingClassifyIds()),
            getRecommendLive(),
            getInformation(),
            getWikis(), { recommendCourses, recommendLive, information, wikis ->
                lifecycleScope.launch(Dispatchers.Main) {
                    contentVModel.adapter.apply {
                        // Rows are rebuilt in a fixed order: title, live, category, recommend,
                        // wiki, news. For example, with no live data and empty courses and wikis,
                        // the list becomes title, category, news.
                        clear()
                        add(titleVModel)
                        recommendLive.data?.let { add(HomeLiveVModel(it)) }
                        add(categoryVModel)
                        if (recommendCourses.data?.content?.isNotEmpty() == true) {
                            // A new recommend row replaces the old one on each load, so
                            // updateRecommendCourseData patches this current instance.
                            recommendVModel = HomeRecommendVModel(recommendCourses.data.content.toMutableList())
                            add(recommendVModel!!)
                        }
                        if (wikis.data?.content?.isNotEmpty() == true) {
                            add(HomeWikiVModel(wikis.data.content))
                        }
                        if (information.data?.content?.isNotEmpty() == true) {
                            add(HomeNewsVModel(information.data.content))
                        }
                        notifyDataChangedByDiffUtil()
                    }
                }
            })
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .doOnError {
                // Placed after retry, so only the final error is shown, and only when it has a
                // non-blank message.
                if (!it.message.isNullOrBlank()) ToastUtil.show(it.message.orEmpty())
            }
            .doFinally {
                // Runs on completion, on error or on disposal, so the spinner and isLoading are
                // always cleared.
                refreshVModel.smartRefresh.finishRefresh()
                isLoading.set(false)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadData--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 首次进入弹出分类选择
     */
    private fun onInterestTypeFirstSelect() {
        val interesting = getCategoryInterestingCache()
        // 首次操作临时选择
        if (interesting.isBlank()) {
            // Runs only while there is no cached selection. The dialog opens with
            // setSelectable(false), after fetching types if needed. On first load this can send a
            // second type request alongside lazyLoadData's own request.
            if (courseTypes.isEmpty()) getCourseTypes(showDialog = true, isSelectable = false)
            else showInterestTypeDialog(isSelectable = false)
        }
    }

    private fun refreshSelectedCourseType() {
        CourseServiceImpl.get().getCourseType()
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose<List<CourseTypeResponse>>(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isNullOrEmpty() }
            .doOnNext {
                // isSelect == true treats null as unselected. If the server has nothing selected,
                // the cache, the list and the rows are all left unchanged.
                val selectedList = it.filter { response -> response.isSelect == true }
                if (selectedList.isEmpty()) return@doOnNext
                // The server selection overwrites the local cache, so the next loadData requests
                // courses by these ids.
                ConfigStore.put("interest_category_selected", JsonHelper.toJson(selectedList))
                courseTypes.clear()
                courseTypes.addAll(it)
                updateTypeSelected(selectedList)
                interestedCategoryDialog?.apply {
                    dismiss()
                    interestedCategoryDialog = null
                }
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getCourseTypes--"))
            .addTo(lifecycleComposite)
    }

    private fun saveInterestedCourseType(selectedList: List<CourseTypeResponse>) {
        val courseTypeIds = selectedList.map { it.id }
        // The loading indicator stays up until doFinally, through both success and error.
        LoadingManager.showLoadingById(context, R.string.str_loading)
        CourseServiceImpl.get().postInterestedCourseType(InterestedCourseTypeRequest(courseTypeIds))
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.handleResponse())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .isEmpty()
            .doOnSuccess {
                updateTypeSelected(selectedList)
            }
            .doFinally {
                LoadingManager.dismissLoading()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--saveInterestedCourseType--"))
            .addTo(lifecycleComposite)
    }

    private fun showInterestTypeDialog(isSelectable: Boolean) {
        if (courseTypes.isEmpty()) return
        if (interestedCategoryDialog == null) {
            interestedCategoryDialog = createInterestTypeDialog()
        } else {
            // The existing dialog is reset instead of being rebuilt; it already holds the
            // courseTypes list instance.
            interestedCategoryDialog!!.reset()
        }
        interestedCategoryDialog!!.apply {
            setSelectable(isSelectable)
            show()
        }
    }

    private fun showInterestedCategoryDialog() {
        // Opens a selectable dialog, fetching types first when none are loaded.
        if (courseTypes.isEmpty()) getCourseTypes(showDialog = true)
        else showInterestTypeDialog(true)
    }

    private fun updateRecommendCourseData(selectedList: List<CourseTypeResponse>) {
        // Ids are sorted the same way as in getInterestingClassifyIds.
        val ids = selectedList.sortedWith(CourseTypeIdSortComparator()).map { it.id }
        getRecommendCourses(ids)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose<HttpPaginationDTO<MutableList<CourseResponse>, String>>(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.content }
            .doOnNext { realList ->
                val adapter = contentVModel.adapter
                // An empty result removes an existing recommend row; with no row present, an empty
                // result does nothing.
                if (recommendVModel != null && adapter.contains(recommendVModel!!) && realList.isEmpty()) {
                    adapter.remove(recommendVModel!!)
                    adapter.notifyDataChangedByDiffUtil()
                    return@doOnNext
                }
                if (realList.isEmpty()) return@doOnNext
                if (recommendVModel == null) recommendVModel =
                    HomeRecommendVModel(realList.toMutableList())
                if (!adapter.contains(recommendVModel!!)) {
                    // The row is inserted just after the category row, matching loadData's order.
                    // If the category row is absent, indexOf returns -1, so the row goes to
                    // position 0.
                    val index = adapter.indexOf(categoryVModel) + 1
                    adapter.add(index, recommendVModel!!)
                    adapter.notifyDataChangedByDiffUtil()
                }
                // Runs even on a newly created row, passing it the same list it was built with.
                recommendVModel?.updateCourseData(realList)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--updateRecommendCourseData--"))
            .addTo(lifecycleComposite)
    }

    private fun updateTypeSelected(selectedList: List<CourseTypeResponse>) {
        // The category row shows the new selection before recommended courses are re-queried.
        categoryVModel.updateInterestingCategory(selectedList)
        updateRecommendCourseData(selectedList)
    }

    /**
     * Orders by id with compareValues, the same ordering CourseTypeIdSortComparator uses.
     */
    class CourseTypeIdComparator : Comparator<CourseTypeResponse> {
        override fun compare(o1: CourseTypeResponse, o2: CourseTypeResponse): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    class CourseTypeIdSortComparator : Comparator<CourseTypeResponse> {
        override fun compare(o1: CourseTypeResponse, o2: CourseTypeResponse): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    override fun lazyLoadData() {
        // Sets the loading flag, fetches types silently, may open the first-launch dialog, then
        // loads all rows.
        isLoading.set(true)
        getCourseTypes(false)
        onInterestTypeFirstSelect()
        loadData()
    }

    fun onFindExpertClick(view: View) {
        // Login is required for the consultant screen; guests are sent to the login screen
        // instead.
        if (LocalUser.get().isLogin)
            ConsultantActivity.start(context)
        else
            LogInActivity.start(context)
    }

    override fun onViewAttached(view: View) {
        // The list is bound and the refresh listener is attached here, once the view exists.
        initContent()
    }

    companion object {
        /**
         * Pages are 1-based as passed to the services; each home section requests four items.
         */
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 4
    }

}
