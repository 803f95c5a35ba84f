/*
 * Builds a course details screen from one request for the course with the given id. When the
 * header is set up, the response binds a video header and creates a catalog dialog. It then fills
 * the list with a title row, a teacher section, a horizontal strip of catalog entries and a web
 * page for the description. Picking an entry in the strip or in the dialog swaps the header's
 * video and moves the highlight, and oldPosition keeps the strip and the dialog in step.
 * headerVModel and courseCatalogDialog exist only after a response, so the public methods and
 * onDestroy check them first.
 */
package com.ixvevex.app.viewmodel.classroom

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseDetailResponse
import com.ixvevex.app.http.response.DirectoryResponse
import com.ixvevex.app.http.response.TeacherResponse
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsGeneralVModel
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTitleVModel
import app.error.ErrorConsumers
import com.ixvevex.app.view.dialog.CourseCatalogDialog
import entity.CourseDetailsEntity
import app.helper.DateUtils
import helper.DialogHelper
import app.helper.FullScreenHelper
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import serviceimpl.CourseServiceImpl
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.ViewIF

/**
 * The id must be numeric, since initView calls toLong on it before the request is built and a
 * non-numeric value throws there.
 */
class ActivityCourseDetailsVModel(
    private val id: String,
) : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>() {
    /**
     * Assigned anew for each response by bindHeaderVModel. Both the strip and dialog callbacks
     * call changeUrl on it.
     */
    private lateinit var headerVModel: ItemCourseDetailsHeaderVModel
    private lateinit var courseCatalogDialog: CourseCatalogDialog

    /**
     * Created once and reused for every response. Only its adapter contents are replaced.
     */
    private val courseRecyclerVModel: RecyclerVModel<*, *> by lazy { createRecyclerVModel() }
    private val courseDetailsUrl: String
        get() {
            // Rebuilt on each read from webBase() and the id, so the description page always
            // points at the current course.
            return "${webBase()}admin/webview/course_details.html?id=$id"
        }

    /**
     * Index in the strip of the highlighted entry. It starts at 0 to match the first entry, which
     * is selected after loading.
     */
    private var oldPosition = 0

    init {
        // Registered in init so the loading view exists before onViewAttached calls
        // showLoadingView.
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    override fun onViewAttached(view: View) {
        // The page is filled by a single request, so pull-to-refresh and auto load-more stay off.
        smartRefresh.setEnableRefresh(false)
        smartRefresh.setEnableAutoLoadMore(false)
        showLoadingView()
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // The request starts here because binding the video header needs the header lambda.
        initView(header)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is only created once a response has arrived, so there may be nothing to
        // dismiss.
        if (this::courseCatalogDialog.isInitialized) {
            DialogHelper.dismiss(courseCatalogDialog)
        }
    }

    private fun initView(header: () -> ViewGroup) {
        CourseServiceImpl.get()
            .getCourseDetail(id.toLong())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The header and dialog are set up before the rows, because row clicks and strip
                // callbacks use both.
                bindHeaderVModel(header, it)
                createCourseCatalogDialog(it.directoryList)
                adapter.run {
                    // The list is cleared and rebuilt on each emission rather than appended to.
                    clear()
                    add(createItemCourseDetailsTitleVModel(it))
                    // A teacher section is a heading plus one row per teacher, e.g. two teachers
                    // give three rows. It is skipped for a null or empty list.
                    if (!it.teacherList.isNullOrEmpty()) {
                        add(createItemCourseDetailsGeneralVModel(R.string.str_teacher))
                        it.teacherList?.forEach { teacher ->
                            add(createItemCourseDetailsTeacherVModel(teacher))
                        }
                    }
                    if (!it.directoryList.isNullOrEmpty()) {
                        // Only the catalog heading passes showMore as true.
                        add(createItemCourseDetailsGeneralVModel(R.string.str_course_catalog, true))
                        courseRecyclerVModel.adapter.run {
                            clear()
                            it.directoryList?.forEach { e ->
                                add(createItemVModel(e))
                            }
                            notifyDataChangedByDiffUtil()
                        }
                        (courseRecyclerVModel.adapter.first() as ItemCourseDetailsVModel).setSelect()
                        add(courseRecyclerVModel)
                    }
                    // The description heading and web page are always added, even when there are
                    // no teachers or catalog.
                    add(createItemCourseDetailsGeneralVModel(R.string.str_course_desc))
                    add(createWebViewModel())
                    notifyDataChangedByDiffUtil()
                }
            }
            .doFinally {
                // Runs after success or error, so the empty view is re-evaluated either way.
                toggleEmptyView()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getCourseDetail--"))
            .addTo(lifecycleComposite)
    }

    fun exitVideo() {
        if (!this::headerVModel.isInitialized) return
        headerVModel.exitVideo()
    }

    /**
     * 是不是全屏
     */
    fun isFullScreen(): Boolean {
        // Returns false until a response has created the header. Otherwise it returns the negation
        // of the header's showFull flag.
        if (!this::headerVModel.isInitialized) return false
        return !headerVModel.showFull.get()
    }

    private fun createItemCourseDetailsTitleVModel(response: CourseDetailResponse): ItemCourseDetailsTitleVModel {
        return ItemCourseDetailsTitleVModel(response)
    }

    private fun createItemCourseDetailsGeneralVModel(
        @StringRes titleRes: Int,
        showMore: Boolean = false,
    ): ItemCourseDetailsGeneralVModel {
        // Every heading gets this click handler. The dialog it shows is assigned before any
        // heading is created.
        return ItemCourseDetailsGeneralVModel(getString(titleRes), showMore) {
            courseCatalogDialog.show()
        }
    }

    private fun createItemCourseDetailsHeaderVModel(response: CourseDetailResponse): ItemCourseDetailsHeaderVModel {
        val vModel = ItemCourseDetailsHeaderVModel(response) {
            // The header's own callback finishes the hosting activity.
            viewIF.activity.finish()
        }
        // The header reports full-screen changes here. True enters full screen through
        // FullScreenHelper, and false exits it.
        vModel.fullScreenCallback = { isFull ->
            if (isFull) {
                FullScreenHelper.enter(viewIF.activity, isFull)
            } else {
                FullScreenHelper.exit(viewIF.activity)
            }
        }
        return vModel
    }

    private fun createItemCourseDetailsTeacherVModel(response: TeacherResponse): ItemCourseDetailsTeacherVModel {
        return ItemCourseDetailsTeacherVModel(response)
    }

    private fun bindHeaderVModel(header: () -> ViewGroup, response: CourseDetailResponse) {
        headerVModel = createItemCourseDetailsHeaderVModel(response)
        // Binds into the view group the lambda returns, once per response.
        ViewModelBinder.bind(header(), this, headerVModel)
    }

    private fun createCourseCatalogDialog(list: List<DirectoryResponse>?) {
        // A null list reaches the dialog as empty. The callback reads ids from the list at the
        // tapped position and uses 0 when the list or entry is null.
        courseCatalogDialog = CourseCatalogDialog(context, list ?: emptyList()) { url, position ->
            headerVModel.changeUrl(url, list?.get(position)?.courseId ?: 0, list?.get(position)?.id ?: 0)
            changePosition(position, true)
        }
    }

    private fun createItemVModel(response: DirectoryResponse?): ItemCourseDetailsVModel {
        val itemVModel = ItemCourseDetailsVModel()
        // Missing title, content or runtime fields become empty strings.
        itemVModel.title.set(getCourseDetailsEntity(response).title)
        itemVModel.desc.set(getCourseDetailsEntity(response).desc)
        itemVModel.duration.set(getCourseDetailsEntity(response).duration)
        itemVModel.width.set(itemVModel.getDimensionPixelSize(R.dimen.dp_146))
        itemVModel.url.set(response?.video ?: "")
        // A tap on the entry already highlighted is ignored. Otherwise the header video changes
        // and the dialog is told of the new position.
        itemVModel.callback = { url, position ->
            if (oldPosition != position) {
                headerVModel.changeUrl(url,
                    getCourseDetailsEntity(response).courseId,
                    getCourseDetailsEntity(response).id)
                changePosition(position, false)
            }
        }
        return itemVModel
    }

    /**
     * Maps a nullable catalog entry, with 0 for missing ids and an empty string for missing text.
     * Runtime is formatted by DateUtils.
     */
    private fun getCourseDetailsEntity(response: DirectoryResponse?): CourseDetailsEntity {
        return CourseDetailsEntity(
            courseId = response?.courseId ?: 0,
            id = response?.id ?: 0,
            title = response?.title ?: "",
            desc = response?.content ?: "",
            duration = response?.runtime?.let { DateUtils.formatCourseTime(it, context) } ?: ""
        )
    }

    private fun createRecyclerVModel(): RecyclerVModel<*, *> {
        // Horizontal list with wrap-content height, so it sits as one row inside the outer list.
        val recyclerVModel = RecyclerVModel.create(context, RecyclerView.HORIZONTAL, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerVModel.marginLeft.set(recyclerVModel.getDimensionPixelSize(R.dimen.dp_2))
        recyclerVModel.marginRight.set(recyclerVModel.getDimensionPixelSize(R.dimen.dp_16))
        recyclerVModel.paddingBottom(recyclerVModel.getDimensionPixelOffset(R.dimen.dp_14))
        return recyclerVModel
    }

    private fun createWebViewModel(): WebViewModel {
        return WebViewModel(courseDetailsUrl, WebViewModel.ContentType.TYPE_URL).apply {
            this.height.set(ViewGroup.LayoutParams.WRAP_CONTENT)
            // The load callback resets the isLoad flag to false.
            this.setCallback {
                this.isLoad = false
            }
        }
    }

    /**
     * Returns the course list item at [position] when it is of type [T], otherwise null.
     */
    private inline fun <reified T> getCourseItem(position: Int): T? {
        // A negative position gives null instead of reading the adapter.
        if (position >= 0 && courseRecyclerVModel.adapter[position] is T) {
            return courseRecyclerVModel.adapter[position] as T
        }
        return null
    }

    private fun changePosition(position: Int, fromDialog: Boolean) {
        // The old highlight is cleared before the new one is set. When both positions match, e.g.
        // 2 and 2, entry 2 therefore ends up selected.
        getCourseItem<ItemCourseDetailsVModel>(oldPosition)?.setUnSelect()
        getCourseItem<ItemCourseDetailsVModel>(position)?.setSelect()
        oldPosition = position
        // Each source updates the other view. A dialog pick scrolls the strip, while a strip tap
        // moves the dialog's position.
        if (fromDialog) {
            // The strip has a view only once it has been on screen (the catalog's "more" row can
            // show while the strip below it has not yet).
            if (courseRecyclerVModel.isAttach()) courseRecyclerVModel.recyclerView.smoothScrollToPosition(position)
        } else {
            courseCatalogDialog.viewModel.changePosition(position)
        }
    }
}
