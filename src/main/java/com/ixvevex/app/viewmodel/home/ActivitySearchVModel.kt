/*
 * Drives a keyword search screen with five result pages (all, course, new, wiki, moment) and a tab
 * strip kept in step with them. The keyboard search or done action, or the search button, hides
 * the keyboard and shows the result area. The first search builds the pager and tab layout once,
 * then every search passes the same key to all five page viewmodels. A tab choice moves the pager,
 * and a page swipe reports to the tab mediator and restyles the tabs. The constructor's type picks
 * which tab is shown after a keyboard search.
 */
package com.ixvevex.app.viewmodel.home

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.ixvevex.app.databinding.ActivitySearchBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.SearchType
import tablayout.OnChooseTabListener
import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder
import app.ui.ViewIF
import app.binding.ViewModelBinder

class ActivitySearchVModel : ViewModel<ViewIF<ActivitySearchBinding>> {

    /**
     * Cleared by onClearClick, which leaves the results and the result area as they are.
     */
    val keyword: ObservableField<String> = ObservableField("")
    /**
     * Set by inputListener to whether the text is non-blank.
     */
    val clearVisible = ObservableBoolean(false)
    /**
     * Set only to true, in searchKeyword, so the result area stays visible once a search has run.
     */
    val resultVisible = ObservableBoolean(false)

    override fun getLayoutId(): Int = R.layout.activity_search

    /**
     * Besides holding the pages, a non-null value marks initSearchResult as done, so later
     * searches reuse the same pager.
     */
    private var adapter: ViewModelAdapter? = null
    /**
     * Stays null until the first non-blank search, so tab choices and selectTypeTab do nothing
     * before then.
     */
    private var viewPagerVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>? = null

    /**
     * tab数据
     */
    private val tabVModels = ArrayList<ItemSearchTabVModel>()

    /**
     * tab容器ViewModel
     */
    private val tabLayoutVModel by lazy { createTypeTabLayoutVModel() }


    /**
     * type tab layout vmodel
     */
    private fun createTypeTabLayoutVModel(): TabLayoutVModel {
        // First read inside initSearchResult, so the tab list is already filled by the constructor
        // when the builder receives it.
        return TabLayoutVModel.Builder()
            .tabs(tabVModels)
            .height(getDimensionPixelOffset(R.dimen.dp_35))
            .showIndicator(true)
            .indicatorColor(getColor(R.color.color_search_indicator))
            .indicatorWidth(getDimensionPixelOffset(R.dimen.dp_14))
            .indicatorHeight(getDimensionPixelOffset(R.dimen.dp_4))
            .indicatorRadius(getDimension(R.dimen.dp_3))
            .scrollable(false)
            .chooseTabListener(object : OnChooseTabListener {
                override fun onChooseTab(position: Int) {
                    // Tab positions map directly to pager positions because tabs and pages are
                    // added in the same order.
                    viewPagerVModel?.setCurrentItem(position, true)
                }
            })
            .build()
    }

    /**
     * 创建type tab数据
     */
    private fun createTypeTabVModels(): List<ItemSearchTabVModel> = listOf(
        ItemSearchTabVModel(getString(R.string.str_all)),
        ItemSearchTabVModel(getString(R.string.str_course)),
        ItemSearchTabVModel(getString(R.string.str_new)),
        ItemSearchTabVModel(getString(R.string.str_wiki)),
        ItemSearchTabVModel(getString(R.string.str_moment))
    )

    /**
     * type
     * */
    val type: Int

    /**
     * Fills the tabs in a fixed order (all, course, new, wiki, moment) that initSearchResult
     * repeats for the pages, so tab index i and page i stay paired.
     */
    constructor(type: Int) : super() {
        this.type = type
        tabVModels.addAll(createTypeTabVModels())
    }

    /**
     * 页面ViewModels
     * pager绑定的Adapter会使用每个PageViewModels的值
     */
    private val allVModel by lazy { PageSearchAllVModel()  }
    private val courseVModel by lazy { PageSearchCourseVModel()  }

    private val newVModel by lazy { PageSearchNewVModel()  }
    private val wikiVModel by lazy { PageSearchWikiVModel()  }
    private val momentVModel by lazy { PageSearchMomentVModel()  }

    /**
     * Builds the adapter, pager and tab binding once, then applies the first-tab styling.
     */
    private fun initSearchResult() {
        if (adapter != null) {
            return
        }
        val diffHandler = ViewModelDiffHandler()
        val viewModelAdapter = ViewModelAdapter(context, this, diffHandler)
        adapter = viewModelAdapter
        // Keep this order in step with createTypeTabVModels, since both sides are matched by
        // index.
        viewModelAdapter.add(allVModel)
        viewModelAdapter.add(courseVModel)
        viewModelAdapter.add(newVModel)
        viewModelAdapter.add(wikiVModel)
        viewModelAdapter.add(momentVModel)
        val pagerVModel = ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>(viewModelAdapter)
        viewPagerVModel = pagerVModel
        pagerVModel.height(MATCH_PARENT)
        //页面的排列方向：横向
        pagerVModel.orientation(ViewPager2.ORIENTATION_HORIZONTAL)
        //是否支持滑动：支持
        pagerVModel.supportScroll(true)
        //默认显示页面：第一页
        pagerVModel.defaultPosition(0)
        //绑定TabLayout
        ViewModelBinder.bind(viewIF.binding.includeTablayout, this, tabLayoutVModel)
        // Forwards page swipes to the tab mediator so the indicator follows, and also applies the
        // bold and larger styling to the newly selected tab.
        val pageChangeCallback = object : TabMediatorWrapper(tabLayoutVModel.tabMediator) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabLayoutSelected(position)
            }
        }
        ViewModelBinder.bind(viewIF.binding.includeViewpager, this, viewPagerVModel!!)
        //ViewPager2创建后再注册页面切换回调
        viewPagerVModel?.viewPager?.post {
            viewPagerVModel?.addPageChangeCallback(pageChangeCallback)
        }
        //默认选择第一个
        updateTabLayoutSelected(0)
    }

    /**
     * 更新tab状态
     */
    private fun updateTabLayoutSelected(selected: Int) {
        // Out-of-range positions are ignored, so with five tabs, -1 or 5 leaves the styling
        // unchanged.
        if (selected < 0 || selected >= tabVModels.size) {
            return
        }
        // Resets every tab first so only one tab ends up bold at font_15 and the rest normal at
        // font_14.
        tabVModels.forEach {
            it.typeface.set(Typeface.NORMAL)
            it.textSize.set(getDimension(R.dimen.font_14))
        }
        tabVModels.get(selected).apply {
            typeface.set(Typeface.BOLD)
            textSize.set(getDimension(R.dimen.font_15))
        }
    }
    override fun onViewAttached(view: View) {
        initView()
    }

    /**
     * The getter builds a new listener on each read and only toggles the clear button's
     * visibility.
     */
    val inputListener
        get() = TextViewBindingAdapter.AfterTextChanged {
            clearVisible.set(it.toString().isNotBlank())
        }

    private fun initView() {
        // Returns true only for search or done, so other editor actions keep their default
        // handling.
        viewIF.binding.etKeyword.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                searchKeyword()
                // Runs after searchKeyword so the pager exists. With a blank keyword the pager may
                // still be null, and this then returns.
                selectTypeTab()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
    }

    private fun selectTypeTab() {
        //需要对ViewPager2进行操作，建议在ViewPager2在创建后再进行
        if (viewPagerVModel == null) {
            return
        }
        // Type picks the tab by title: DYNAMIC gives the moment tab (index 4), COURSE gives the
        // course tab (index 1), and anything else gives the first tab (index 0). first throws if
        // no title matches.
        val currentItem = if (type == SearchType.DYNAMIC.type) {
            tabVModels.first {
                it.title == getString(R.string.str_moment)
            }
        } else if (type == SearchType.COURSE.type){
            tabVModels.first {
                it.title == getString(R.string.str_course)
            }
        }else{
            tabVModels.first()
        }
        viewPagerVModel?.viewPager?.post {
            // An index below zero ends the posted block without changing the selection.
            val index = tabVModels.indexOf(currentItem).takeIf { it >= 0 } ?: return@post
            // The mediator and the pager are both moved to the same index.
            tabLayoutVModel.tabMediator.onPageSelected(index)
            viewPagerVModel?.setCurrentItem(index)
        }
    }
    fun onBackClick(view: View) {
        viewIF.activity.onBackPressed()
    }

    fun onClearClick(view: View) {
        keyword.set("")
    }

    fun onSearchClick(view: View) {
        searchKeyword()
    }

    private fun searchKeyword() {
        // Null or blank input does nothing, leaving the keyboard open and the previous results in
        // place.
        if (keyword.get().isNullOrBlank()) {
            return
        }
        KeyboardUtils.hideSoftInput(viewIF.activity)
        val key = keyword.get() ?: ""
        resultVisible.set(true)
        initSearchResult()
        // All five pages are searched each time, including ones not on screen.
        allVModel.searchAll(key)
        courseVModel.searchCourse(key)
        newVModel.searchNew(key)
        wikiVModel.searchWiki(key)
        momentVModel.searchMoment(key)
    }
}
