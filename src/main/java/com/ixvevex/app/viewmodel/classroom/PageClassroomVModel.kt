/*
 * Drives the classroom page. It fetches course categories, turns each into a tab plus a content
 * page, and binds a tab strip and a lazy view pager that follow each other. A fetch starts from
 * lazyLoadData or a pull-to-refresh. If the view is not attached yet, isLoad postpones the fetch
 * to onViewAttached. Each successful load clears and rebuilds both containers behind a leading
 * recommended tab, while a failure shows a lone recommended tab only when no pager exists yet.
 * showCourse either jumps to a tab now or stores the id for initUi to select after the next build.
 */
package com.ixvevex.app.viewmodel.classroom

import android.view.View
import android.view.ViewGroup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.databinding.PageClassroomBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.SearchType
import com.ixvevex.app.view.home.HomeSearchActivity
import com.ixvevex.app.viewmodel.main.ItemTabVModel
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
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.http.transformer.RequestTransformers
import serviceimpl.CourseServiceImpl
import tablayout.OnChooseTabListener
import app.http.rx.ObservableTransformers
import statusbar.StatusBarUtils

/**
 * @ClassName：PageClassroomVModel
 * @Des:课堂
 */
class PageClassroomVModel : ViewModel<BindingHolder<PageClassroomBinding>>(), LazyHandler,
    LazyLoadListener, OnRefreshListener {

    /**
     * Index of the tab drawn in the larger font; changeTabTextSize compares against it and resetUi
     * sets it back to 0.
     */
    private var currentPosition = 0
    /**
     * Set when lazyLoadData runs before attachment, so onViewAttached can run the postponed fetch.
     */
    private var isLoad: Boolean = false
    /**
     * Null until the first initUi; the error path and showCourse use null to tell whether a pager
     * was ever built.
     */
    private var viewPagerVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>? = null
    private val tabList = ArrayList<ItemTabVModel>()
    /**
     * Category to open after the next build; blank means none, and initUi clears it once it
     * matches a tab.
     */
    private var defaultCategoryId = ""

    override fun getLayoutId(): Int = R.layout.page_classroom
    override val lazyHelper: LazyHelper by lazy { LazyHelper(this) }


    /**
     * Status bar height plus a 10dp gap.
     */
    fun getMarginTop():Int{
        return StatusBarUtils.getStatusBarHeight() + getDimensionPixelSize(R.dimen.dp_10)
    }

    /**
     * 点击搜索
     */
    fun actionSearch(){
        HomeSearchActivity.start(context,SearchType.COURSE.type)
    }

    private fun changeTabTextSize(position: Int) {
        // Moving from tab 0 to tab 2 sets tab 0 to font_14 and tab 2 to font_15, then records 2;
        // the same position changes nothing.
        if (currentPosition == position) return
        tabList[currentPosition].changeSize(getDimensionPixelSize(R.dimen.font_14),true)
        tabList[position].changeSize(getDimensionPixelSize(R.dimen.font_15),false)
        currentPosition = position
    }

    /**
     * 创建菜单VModel
     */
    private fun createItemClassroomTabVModel(text: String, id: String = ""): ItemTabVModel {
        // The recommended tab keeps the default blank id because it has no category.
        return ItemTabVModel(text).apply {
            this.id.set(id)
            this.paddingLeft.set(getDimensionPixelOffset(R.dimen.dp_12))
            this.paddingRight.set(getDimensionPixelOffset(R.dimen.dp_12))
        }
    }

    /**
     * 创建pagerVModel
     */
    private fun createPageVModel(categoryId: String?): PageClassroomContentVModel {
        // A null category id becomes an empty string, the same id the recommended tab carries.
        return PageClassroomContentVModel(categoryId?:"")
    }


    /**
     * 初始化SmartRefresh
     */
    private fun initSmartRefresh() {
        // Only pull-to-refresh is enabled, and its callback is this class's onRefresh.
        viewIF.binding.swLayout.apply {
            setEnableRefresh(true)//启用下拉刷新
            setEnableLoadMore(false)//启用上拉加载更多
            setEnableAutoLoadMore(false)//列表滑动到底部时,是否自动触发上拉加载事件
            setEnableLoadMoreWhenContentNotFull(false)//是否在列表不满一页时候开启上拉加载功能
            setEnableOverScrollDrag(false)
            setEnableOverScrollBounce(false)
            setOnRefreshListener(this@PageClassroomVModel)
        }
    }

    override fun onViewAttached(view: View) {
        initSmartRefresh()
        if (isLoad) {
            loadCourseTypes()
        }
    }

    /**
     * 加载课程分类
     */
    private fun loadCourseTypes() {
        // Maps each category to a tab and collects them into one list, so the UI is rebuilt once
        // per fetch on the main thread; the subscription is added to lifecycleComposite.
        CourseServiceImpl.get().getCourseType()
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .flatMapIterable { list -> list }
            .map { response -> createItemClassroomTabVModel(response.name, response.id) }
            .toList()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Clearing first puts the fetched categories behind the recommended tab; two
                // categories give three tabs and three pages.
                resetUi()
                tabList.addAll(it)
                initUi()
            }.doOnError {
                // With no pager yet, only the recommended tab is shown so the page is not empty;
                // otherwise the existing tabs stay and only the refresh indicator stops.
                if (viewPagerVModel == null) {
                    tabList.add( createItemClassroomTabVModel(getString(R.string.str_course_recommended)) )
                    initUi()
                }else{
                    viewIF.binding.swLayout.finishRefresh()
                }
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getCourseType--"))
            .addTo(lifecycleComposite)
    }


    /**
     * Reinserts the recommended tab after clearing, so index 0 is always the recommended tab.
     */
    private fun resetUi() {
        viewIF.binding.includeTab.removeAllViews()
        viewIF.binding.includeViewPager.removeAllViews()
        tabList.clear()
        currentPosition = 0
        tabList.add(createItemClassroomTabVModel(getString(R.string.str_course_recommended)))
    }


    /**
     * 初始化UI
     */
    private fun initUi() {
        // Each call builds a new adapter and pager model, replacing the earlier ones.
        val viewModelAdapter = ViewModelAdapter(context, this, ViewModelDiffHandler())
        viewPagerVModel = ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>(viewModelAdapter)
        // 创建TabViewModel
        val tabVModel = TabLayoutVModel.Builder()
            .tabs(tabList)
            .indicatorHeight(getDimensionPixelOffset(R.dimen.dp_4))
            .indicatorWidth(getDimensionPixelOffset(R.dimen.dp_14))
            .indicatorColor(getColor(R.color.color_classroom_tab_indicator))
            .indicatorRadius(getDimensionPixelOffset(R.dimen.dp_3))
            .scrollable(false)
            .height(getDimensionPixelOffset(R.dimen.dp_30))
            .showIndicator(true)
            .chooseTabListener(object : OnChooseTabListener {
                // Tab clicks scroll the pager smoothly, and pager changes reach the tabs through
                // the callback added below.
                override fun onChooseTab(i: Int) {
                    viewPagerVModel?.setCurrentItem(i, true)
                }
            })
            .build()
        ViewModelBinder.bind(viewIF.binding.includeTab, this, tabVModel)
        val tabMediator = tabVModel.tabMediator
        // Pages are added in tab order, so adapter index equals tab index; if defaultCategoryId
        // matches the third tab, the size is 3 at that point and showPosition becomes 2.
        var showPosition = 0
        tabList.forEach {
            viewModelAdapter.add(createPageVModel(it.id.get()))
            if (!defaultCategoryId.isBlank() && it.id.get() == defaultCategoryId) {
                showPosition = viewModelAdapter.size-1
                defaultCategoryId = ""
            }
        }
        viewPagerVModel?.apply {
            this.defaultPosition(0)
            this.height(ViewGroup.LayoutParams.MATCH_PARENT)
            this.marginTopRes(R.dimen.dp_14)
            // Built on the tab layout's mediator, and it also swaps font sizes whenever a page is
            // selected.
            this.addPageChangeCallback(object : TabMediatorWrapper(tabMediator) {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    changeTabTextSize(position)
                }

            })
        }
        ViewModelBinder.bind(viewIF.binding.includeViewPager, this, viewPagerVModel!!)
        //默认第一个为选中字号
        tabList.first().changeSize(getDimensionPixelSize(R.dimen.font_15),false)
        viewIF.binding.swLayout.finishRefresh()
        // Position 0 is already the default, so only later positions are applied, deferred with
        // post on the pager view.
        if (showPosition >0){
            viewPagerVModel!!.viewPager.post(){
                viewPagerVModel!!.viewPager.currentItem = showPosition
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadCourseTypes()
    }

    override fun lazyLoadData() {
        // A detached view cannot be rebuilt, so the fetch waits for onViewAttached.
        if (isAttach()) {
            loadCourseTypes()
        } else {
            isLoad = true
        }
    }

    /**
     * 展示指定ID 的菜单
     */
    fun showCourse(categoryId: String) {
        // An id given before the first build is kept for initUi; afterwards the matching tab's
        // index is selected, and an unknown id does nothing.
        if (viewPagerVModel == null) {
            defaultCategoryId = categoryId
        }else{
            if (tabList.isNotEmpty()) {
                val item = tabList.firstOrNull { it.id.get() == categoryId }
                item?.let {
                    val showPosition = tabList.indexOf(it)
                    viewPagerVModel!!.viewPager.setCurrentItem(showPosition)
                }
            }
        }
    }

    /**
     * 展示推荐的菜单
     */
    fun showRecommendCourse(){
        // Index 0 is always the recommended tab; this does nothing before the pager exists.
        viewPagerVModel?.viewPager?.setCurrentItem(0)
    }
}
