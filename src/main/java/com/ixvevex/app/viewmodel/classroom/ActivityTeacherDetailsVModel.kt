/*
 * Runs a teacher detail screen with an introduction page and a course page, each with its own tab,
 * plus pull-to-refresh and one detail request. On attach it builds the pages and tabs, sets up
 * refresh, then loads data. The tabs and the pager drive each other. Choosing a tab moves the
 * pager through TabSelectListener, and a page change goes through TabMediatorWrapper into
 * changeTabTextSize, which enlarges the selected tab's text. Each response fills the observable
 * header fields and the course page, and a pull-to-refresh also refreshes the introduction page.
 */
package com.ixvevex.app.viewmodel.classroom

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableField

import app.binding.ViewModelBinder

import com.ixvevex.app.databinding.ActivityTeacherDetailsBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.main.ItemTabVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import app.error.ErrorConsumers

import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import app.http.rx.ObservableTransformers

import serviceimpl.CourseServiceImpl

import app.http.transformer.RequestTransformers

import app.ui.BindingViewIF
import app.ui.ViewIF

/**
 * id names the teacher for the detail request and for both child pages.
 */
class ActivityTeacherDetailsVModel(private val id: Long) : ViewModel<ViewIF<ActivityTeacherDetailsBinding>>(), OnRefreshListener {
    private val tabList = ArrayList<ItemTabVModel>()
    /**
     * Index of the tab whose text is currently enlarged; it starts at 0 to match the first tab
     * that initUi enlarges.
     */
    private var currentPosition: Int = 0
    /**
     * Both pages are built once at construction, so the instances added to the adapter are the
     * same ones each later load updates.
     */
    private val courseVModel = createCoursePageVModel()
    private val introduceVModel = createIntroducePageVModel()

    val avatar = ObservableField<String>()
    val name = ObservableField<String>()
    val courseNum = ObservableField<String>()
    val desc = ObservableField<String>()

    private fun createCoursePageVModel() = PageClassroomContentVModel(id.toString(), true)

    /**
     * The header's back action finishes the hosting activity.
     */
    private fun createHeaderVModel() = ItemBlackTitleHeader(getString(R.string.str_teacher)) {
        viewIF.activity.finish()
    }

    private fun createIntroducePageVModel() = PageIntroduceVModel(id)

    private fun createItemTabVModel(title: String) = ItemTabVModel(title, false)

    override fun getLayoutId(): Int = R.layout.activity_teacher_details

    /**
     * initUi runs first so the pages and tabs exist before any response arrives.
     */
    override fun onViewAttached(view: View) {
        initUi()
        initSmartRefresh()
        loadData()
    }

    /**
     * Only pull-down refresh is enabled; load-more and overscroll effects are off, and this view
     * model receives onRefresh.
     */
    private fun initSmartRefresh() {
        viewIF.binding.swLayout.run {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableOverScrollDrag(false)
            setEnableOverScrollBounce(false)
            setOnRefreshListener(this@ActivityTeacherDetailsVModel)
        }
    }

    /**
     * Tabs and adapter pages are added in the same order (introduction at 0, courses at 1),
     * because a pager position is used directly as a tab index.
     */
    private fun initUi() {
        val adapter = ViewModelAdapter(context, this, ViewModelDiffHandler())
        val pageVModel = ViewPager2LazyVModel<BindingViewIF<WidgetViewPagerBinding>>(adapter)

        tabList.add(createItemTabVModel(getString(R.string.str_introduce)))
        tabList.add(createItemTabVModel(getString(R.string.str_course_collect)))

        adapter.add(introduceVModel)
        adapter.add(courseVModel)

        val tabModel = TabLayoutVModel.Builder()
            .tabs(tabList)
            .indicatorHeight(getDimensionPixelOffset(R.dimen.dp_4))
            .indicatorWidth(getDimensionPixelOffset(R.dimen.dp_14))
            .indicatorColor(getColor(R.color.color_classroom_tab_indicator))
            .indicatorRadius(getDimensionPixelOffset(R.dimen.dp_3))
            .height(getDimensionPixelOffset(R.dimen.dp_43))
            .scrollable(true)
            .chooseTabListener(TabSelectListener(pageVModel))
            .build()

        ViewModelBinder.run {
            bind(viewIF.binding.flyHeader, this@ActivityTeacherDetailsVModel, createHeaderVModel())
            bind(viewIF.binding.includeTab, this@ActivityTeacherDetailsVModel, tabModel)
        }

        // The first tab starts enlarged to agree with defaultPosition(0) and currentPosition = 0.
        tabList.first().changeSize(isNormal = false)
        pageVModel.run {
            defaultPosition(0)
            height(ViewGroup.LayoutParams.MATCH_PARENT)
            marginTop.set(getDimensionPixelSize(R.dimen.dp_14))
            // The wrapper keeps the mediator's own page handling through the super call and adds
            // the tab text resize.
            addPageChangeCallback(object : TabMediatorWrapper(tabModel.tabMediator) {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    changeTabTextSize(position)
                }
            })
        }

        ViewModelBinder.bind(viewIF.binding.includeViewPager, this, pageVModel)
    }

    /**
     * refreshIntroducePage is false on the first load and true from onRefresh, so only a
     * pull-to-refresh reloads the introduction page.
     */
    private fun loadData(refreshIntroducePage: Boolean = false) {
        // doFinally stops the refresh indicator on success or error, errors go to a logging
        // consumer, and the subscription is disposed with lifecycleComposite.
        CourseServiceImpl.get()
            .getTeacherDetail(id)
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                avatar.set(it.avatar)
                name.set(it.name)
                // A null course count is shown as 0.
                courseNum.set(getString(R.string.str_course_num, it.courseNum ?: 0))
                desc.set(it.desc)
                // The course page gets the list plus the name and description joined by one space,
                // for example "Ann Math teacher".
                courseVModel.addData(it.courseList, "${it.name} ${it.desc}")
                if (refreshIntroducePage) introduceVModel.refresh()
            }
            .doFinally { viewIF.binding.swLayout.finishRefresh() }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getTeacherDetail--"))
            .addTo(lifecycleComposite)
    }

    /**
     * Moving from 0 to 1 sets tab 0 to normal and enlarges tab 1, then stores 1; selecting the
     * current tab again does nothing.
     */
    fun changeTabTextSize(position: Int) {
        if (currentPosition == position) return
        tabList[currentPosition].changeSize(isNormal = true)
        tabList[position].changeSize(isNormal = false)
        currentPosition = position
    }

    /**
     * A user refresh reloads the details and also the introduction page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }
}
