/*
 * Shows a list of classroom courses in a recycler frame that has a header, a footer, an empty view
 * and a loading view. In home mode (not a teacher), it pages through courses by category ids and
 * puts two courses into each row. In teacher mode, it uses a two-column grid and fills the list
 * from a teacher's course list or from addData. Loading is lazy: lazyLoadData waits until the view
 * is attached by setting isLoad, and onViewAttached picks the load back up. pageHelper tracks the
 * page number, and a refresh clears the adapter and resets the page before loading again.
 */
package com.ixvevex.app.viewmodel.classroom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.Course
import com.ixvevex.app.http.response.CourseResponse
import com.ixvevex.app.http.response.CourseTypeResponse
import com.ixvevex.app.viewmodel.classroom.item.ItemHomeClassroomContentVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import serviceimpl.CourseServiceImpl
import json.JsonHelper
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.error.ErrorConsumers
import app.http.transformer.RequestTransformers
import config.ConfigStore
import app.http.rx.ObservableTransformers
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.BindingHolder

/**
 * description: 课堂
 */
class PageClassroomContentVModel(private val id: String, private var isTeacher: Boolean = false) :
    HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyHandler, LazyLoadListener,
    IPagingHandler {

    /**
     * 是否加载数据
     */
    private var isLoad: Boolean = false

    /**
     * loadHomeCourses asks for the page given by nextPage and compares currentPage with the server
     * pagination; onRefresh calls pageReset.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    override val lazyHelper: LazyHelper = LazyHelper(this)

    init {
        // Registered at construction so that showLoadingView and toggleEmptyView have views to
        // switch between.
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_my_course, R.string.str_mine_no_course))
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    override fun createRecycleVModel(): RecyclerVModel<*, *> {
        // Teacher rows hold one course each, in SPAN_COUNT columns with uneven side padding; home
        // rows hold two courses each and use the base layout.
        return if (isTeacher) {
            RecyclerVModel.gridLayout(context, SPAN_COUNT, RecyclerView.VERTICAL).apply {
                paddingLeft(getDimensionPixelOffset(R.dimen.dp_5))
                paddingRight(getDimensionPixelOffset(R.dimen.dp_16))
                marginTop(0)
            }
        } else {
            super.createRecycleVModel()
        }
    }

    /**
     * 处理首页相关课堂
     */
    private fun loadHomeCourses() {
        showLoadingView()
        // With an empty id and no stored interest categories there is nothing to ask for, so no
        // request is sent and the empty view is toggled at once.
        if (classifyIds.isEmpty()) {
            toggleEmptyView()
            return
        }
        // Asks for PAGE_SIZE (16) courses of the page that pageHelper.nextPage() returns.
        CourseServiceImpl.get().getCoursePage( //
            classifyIds = classifyIds, //
            pageNumber = pageHelper.nextPage(), //
            pageSize = PAGE_SIZE //
        ).compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .observeOn(AndroidSchedulers.mainThread())//UI线程处理
            .map {
                /*
                setEnableLoadMore (是否启用上拉加载功能)
                 */
                smartRefresh.setEnableLoadMore(it.pagination.last > pageHelper.currentPage())
                it.content
            }
            .doOnNext {
                // Items are added after the existing ones, so pages build up; only onRefresh
                // clears them.
                loadItemData(0, it)
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                // doFinally runs after success or error, so the empty view state is always
                // updated.
                toggleEmptyView()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getCourseRecommend--"))//启动
            .addTo(lifecycleComposite)
    }

    /**
     * 获取课堂分类id列表
     */
    private val classifyIds: List<String>
        get() {
            // An empty id means the home recommendation list; any other id is used as the only
            // category.
            return if (id.isEmpty()) {
                recommended
            } else {
                listOf(id)
            }
        }

    /**
     * 获取推荐课堂的id列表
     */
    private val recommended: List<String>
        get() {
            // A null or empty stored value gives no ids. Otherwise the ids are sorted, so the
            // request order does not depend on the order in which the categories were stored.
            return if (ConfigStore.getString("interest_category_selected").isNullOrEmpty()) {
                listOf()
            } else {
                JsonHelper.fromJson<List<CourseTypeResponse>>(//
                    ConfigStore.getString("interest_category_selected"), //
                    object : TypeToken<List<CourseTypeResponse>>() {}.type//
                ).sortedBy { it.id }.map { it.id }
            }
        }

    /**
     * 判断是否是首页课堂
     */
    private fun isHomeClassroom(): Boolean = !isTeacher


    /**
     * 加载数据
     */
    private fun loadData() {
        // Home mode turns refresh off, keeps load more on and loads the first page. Teacher mode
        // turns off refresh, load more and auto load, and sends no request here.
        if (isHomeClassroom()) {
            smartRefresh.setEnableRefresh(false)
            smartRefresh.setEnableLoadMore(true)
            loadHomeCourses()
        } else {
            smartRefresh.setEnableRefresh(false)
            smartRefresh.setEnableLoadMore(false)
            smartRefresh.setEnableAutoLoadMore(false)
        }
    }

    /**
     * 延迟加载
     */
    override fun lazyLoadData() {
        // Before attach, the request is only remembered in isLoad, and onViewAttached runs it
        // later.
        if (!isAttach()) {
            isLoad = true
            return
        }
        loadData()
    }

    /**
     * 视图创建完成时
     */
    override fun onViewAttached(view: View) {
        //第一次实现懒加载
        if (isLoad) {
            // isLoad is not cleared here, so every later attach also calls loadData.
            loadData()
        }
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // Only home mode pages; the teacher list comes from a single response.
        if (isHomeClassroom()) loadHomeCourses()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Old items are removed before the page is reset, so page one is not added after stale
        // rows.
        adapter.clear()
        adapter.notifyDataChangedByDiffUtil()
        pageHelper.pageReset()
        if (isHomeClassroom()) {
            loadHomeCourses()
        } else {
            loadTeacherData()
        }
    }

    /**
     * 加载老师数据
     */
    private fun loadTeacherData() {
        // The id is parsed as a Long, so an id that is not a number throws here, before any
        // request is made.
        CourseServiceImpl.get().getTeacherDetail(id.toLong())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())//UI线程处理
            .doOnNext {
                // Replaces all rows; each course gets the teacher's name and description joined by
                // a space.
                adapter.clear()
                it.courseList?.forEach { course ->
                    adapter.add(createItemVModel(course, "${it.name} ${it.desc}"))
                }
                adapter.notifyDataChangedByDiffUtil()
            }
            .doFinally {
                toggleEmptyView()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getTeacherDetail--"))
            .addTo(lifecycleComposite)
    }

    /**
     * Puts courses into pairs, one row per pair; for 5 courses the rows hold (0,1), (2,3) and (4).
     */
    private fun loadItemData(index: Int, courseResponse: List<CourseResponse>) {
        var currentIndex = index
        fun loadingItemData() {
            if (currentIndex < courseResponse.size) {
                // True only when currentIndex is the last element, so that course gets a row of
                // its own.
                if (currentIndex + 1 > (courseResponse.size - 1)) {
                    adapter.add(createItemVModel(courseResponse[currentIndex]))
                    currentIndex += 1
                } else {
                    adapter.add(
                        createItemVModel(
                            courseResponse[currentIndex],
                            courseResponse[currentIndex + 1],
                        )
                    )
                    currentIndex += 2
                }
            }
        }
        // Each call moves the index forward by 1 or 2, so the loop always ends.
        while (currentIndex < courseResponse.size) {
            loadingItemData()
        }
    }

    /**
     * 创建课程内容ViewModel
     * @param item 课程内容
     *
     * @param desc 课程介绍
     */
    private fun createItemVModel(item: Course?, desc: String?): ItemClassroomContentVModel {
        // If item is null, item?.id.toString() gives the text "null" as the id.
        return ItemClassroomContentVModel(item?.id.toString()).apply {
            this.title.set(item?.title ?: "")
            this.desc.set(desc)
            this.coverUrl.set(item?.cover ?: "")
        }
    }

    /**
     * 创建首页课堂[item]
     */
    private fun createItemVModel(
        item: CourseResponse,
        item2: CourseResponse? = null,
    ): ItemHomeClassroomContentVModel {
        return ItemHomeClassroomContentVModel().apply {
            this.id.set(item.id.toString())
            this.title.set(item.title)
            // No teacher leaves the description empty.
            this.desc.set(item.teacherList?.firstOrNull()?.let { "${it.name.orEmpty()} ${it.desc.orEmpty()}" })
            this.coverUrl.set(item.cover)
            // The second slot is filled only when a paired course exists, which leaves the last
            // odd row with one course.
            if (item2 != null) {
                setSecondData(item2)
            }
        }
    }

    /**
     * 添加课程数据
     */
    fun addData(list: List<Course>?, desc: String) {
        // Calls made before attach are dropped, not deferred.
        if (!isAttach()) return
        showLoadingView()
        // Replaces the current rows with the given list; a null list leaves the list empty and
        // shows the empty view.
        adapter.clear()
        list?.forEach {
            adapter.add(createItemVModel(it, desc))
        }
        adapter.notifyDataChangedByDiffUtil()
        toggleEmptyView()
    }

    companion object {
        private const val PAGE_SIZE = 16
        private const val SPAN_COUNT = 2
    }
}
