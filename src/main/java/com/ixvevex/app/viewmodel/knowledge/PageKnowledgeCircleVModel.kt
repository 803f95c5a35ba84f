/*
 * Builds the knowledge-circle page, but binds nothing until the lazy-load callback runs. That
 * callback then binds a search bar, a two-tab layout and a two-page ViewPager2, and starts
 * listening for a bus event. Tapping a tab moves the pager. A page change goes back to the tabs
 * through the tab mediator wrapper and also swaps which tab has the larger text. The circle-sign
 * flag follows the local user's login state: it is set once at setup and again on each bus event.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View

import androidx.databinding.ObservableBoolean

import com.ixvevex.app.databinding.PageKnowledgeCircleBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.SearchType
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.dialog.KnowledgeCircleDialog
import com.ixvevex.app.view.home.HomeSearchActivity
import com.ixvevex.app.viewmodel.main.ItemSearchBarVModel
import com.ixvevex.app.viewmodel.main.ItemTabVModel

import tablayout.OnChooseTabListener

import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import app.error.ErrorConsumers

import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener

import statusbar.StatusBarUtils

import app.ui.BindingHolder

import app.binding.ViewModelBinder

/**
 * . 知识圈页面
 */
class PageKnowledgeCircleVModel :
    ViewModel<BindingHolder<PageKnowledgeCircleBinding>>(),
    LazyHandler,
    LazyLoadListener {

    override fun getLayoutId(): Int = R.layout.page_knowledge_circle
    /**
     * The helper gets this view model as its handler, and its lazyLoadData call is the only place
     * where the page gets built.
     */
    override val lazyHelper: LazyHelper = LazyHelper(this)
    private lateinit var tabVModel: TabLayoutVModel
    /**
     * Tab view models are kept in display order, so index 0 and 1 match pager positions 0 and 1;
     * changeTabTextSize relies on this.
     */
    private var tabList: ArrayList<ViewModel<*>> = arrayListOf()

    /**
     * Both the pager and the adapter are lazy, so the pager's initializer creates the adapter the
     * first time it is used.
     */
    private val viewPagerVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>> by lazy {
        ViewPager2LazyVModel(viewpagerAdapter)
    }
    private val viewpagerAdapter: ViewModelAdapter by lazy {
        ViewModelAdapter(context, lifecycleOwner = this, diffUtilHandler = ViewModelDiffHandler())
    }
    /**
     * Set from the login state, so it is true only while LocalUser reports a logged-in user.
     */
    var circleSignVisible: ObservableBoolean = ObservableBoolean(false)

    private fun createPageVModel(position: Int): PageKnowledgeCircleContentVModel {
        return PageKnowledgeCircleContentVModel(position)
    }

    private fun createSearchVModel(): ItemSearchBarVModel {
        return ItemSearchBarVModel {
            HomeSearchActivity.start(context, SearchType.DYNAMIC.type)
        }
    }

    private fun createTabItemVModel(
        value: String,
    ): ItemTabVModel {
        return ItemTabVModel(value).apply {
            paddingLeft.set(this@PageKnowledgeCircleVModel.getDimensionPixelSize(R.dimen.dp_12))
            paddingRight.set(this@PageKnowledgeCircleVModel.getDimensionPixelSize(R.dimen.dp_12))
        }
    }

    private fun initCircleSign() {
        circleSignVisible.set(LocalUser.getInstance().isLogin)
    }

    /**
     * Any event on this key re-reads the login state and ignores its String payload. Errors go to
     * a tagged consumer, and the subscription is tied to lifecycleComposite.
     */
    private fun initObservableData() {
        //监听知识圈标记的更新
        RxBus.get().toObservable("event_update_knowledge_circle_sign", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                initCircleSign()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initObservableData--"))
            .addTo(lifecycleComposite)
    }

    private fun initTab() {
        tabList.add(createTabItemVModel(getString(R.string.str_popular_dynamic)))
        tabList.add(createTabItemVModel(getString(R.string.str_circle_recommended)))

        tabVModel = TabLayoutVModel.Builder()
            .tabs(tabList)
            .padding(getDimensionPixelOffset(R.dimen.dp_4))
            .indicatorMargin(getDimensionPixelOffset(R.dimen.dp_14))
            .indicatorColor(getColor(R.color.color_classroom_tab_indicator))
            .indicatorHeight(getDimensionPixelOffset(R.dimen.dp_3))
            .indicatorWidth(getDimensionPixelOffset(R.dimen.dp_30))
            .scrollable(false)
            .fillWidth(true)
            .chooseTabListener(object : OnChooseTabListener {
                override fun onChooseTab(position: Int) {
                    viewPagerVModel.setCurrentItem(position, true)
                }
            })
            .build()
        // Assigning tabVModel here must happen before initViewPager reads its tabMediator, because
        // reading a lateinit property before assignment throws.
        ViewModelBinder.bind(viewIF.binding.includeTab, this, tabVModel)

        // 初始大小
        val firstTabVModel = tabList.first()
        (firstTabVModel as ItemTabVModel).changeSize(
            firstTabVModel.getDimensionPixelSize(R.dimen.font_15), false
        )
    }

    /**
     * Order matters: initTab creates the tabVModel that initViewPager's page callback reads.
     */
    private fun initVModel() {
        initViews()
        initTab()
        initViewPager()
        initCircleSign()
        initObservableData()
    }


    private fun initViewPager() {
        viewpagerAdapter.apply {
            add(createPageVModel(0))
            add(createPageVModel(1))
        }

        viewPagerVModel.apply {
            defaultPosition(0)
            height(0)
            // 设置回调
            addPageChangeCallback(object :
                TabMediatorWrapper(tabMediator = tabVModel.tabMediator) {
                // The super call keeps the tab mediator in sync with the pager before the text
                // sizes are updated.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    changeTabTextSize(position)
                }
            })
        }
        ViewModelBinder.bind(viewIF.binding.includeViewPager, this, viewPagerVModel)
    }

    private fun initViews() {
        ViewModelBinder.bind(viewIF.binding.flySearch, this, createSearchVModel())
    }

    /**
     * tab 字号改变
     */
    private var currentPosition: Int = 0
    /**
     * Example: currentPosition is 0 and page 1 is selected, so tab 0 drops to font_14, tab 1 grows
     * to font_15 and currentPosition becomes 1. Selecting 1 again returns early, which also keeps
     * the first tab at the size initTab gave it.
     */
    fun changeTabTextSize(position: Int) {
        if (currentPosition == position) {
            return
        }

        val oldTabVModel = tabList[currentPosition] as ItemTabVModel
        val newTabVModel = tabList[position] as ItemTabVModel
        // 改变tab大小
        oldTabVModel.changeSize(getDimensionPixelSize(R.dimen.font_14), true)
        newTabVModel.changeSize(getDimensionPixelSize(R.dimen.font_15), false)
        currentPosition = position
    }

    /**
     * Adds the device status bar height to the dp_10 dimension, giving a pixel offset that sits
     * below the status bar.
     */
    fun getMarginTop(): Int {
        return StatusBarUtils.getStatusBarHeight() + getDimensionPixelSize(R.dimen.dp_10)
    }

    override fun onViewAttached(view: View) {
    }


    private var knowledgeCircleDialog: KnowledgeCircleDialog? = null

    /**
     * 点击我的知识圈
     */
    fun actionMyCircle() {
        // Each call creates a new dialog and replaces the old reference. The dialog is shown only
        // if it is non-null and not already showing.
        knowledgeCircleDialog = KnowledgeCircleDialog.creat(context)
        if (knowledgeCircleDialog != null
            && !knowledgeCircleDialog!!.isShowing
        ) {
            knowledgeCircleDialog!!.show()
        }
    }

    /**
     * All page setup runs from here, so the page stays empty until the lazy helper fires this
     * callback.
     */
    override fun lazyLoadData() {
        initVModel()
    }
}
