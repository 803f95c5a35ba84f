/*
 * Builds a date-and-time picker dialog from a two-tab strip over a two-page ViewPager2, with the
 * date wheels on page 0 and the time wheels on page 1. Tabs and pages stay in step both ways:
 * choosing a tab moves the pager, and a page change is passed to the tab mediator and then bolds
 * the matching tab. Confirm reads values from both pages, builds one Calendar and hands it to the
 * callback before dismissing; cancel only cancels the dialog. The lateinit fields are set in
 * initView, so nothing that uses them may run before the view is attached.
 */
package com.ixvevex.app.viewmodel.calendar

import android.graphics.Typeface
import android.view.View
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.DialogDateTimePickerBinding
import com.ixvevex.app.dev.R
import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2VModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import java.util.Calendar
import tablayout.OnChooseTabListener
import app.ui.BindingHolder
import app.ui.DialogViewIF

class DialogDateTimePickerVModel(val callback: (Calendar) -> Unit) :
    ViewModel<DialogViewIF<DialogDateTimePickerBinding>>() {
    private val layoutId = R.layout.dialog_date_time_picker
    private val adapter by lazy { ViewModelAdapter(context, this, ViewModelDiffHandler()) }
    /**
     * Tab order matches the adapter's page order, with date first and time second, so a tab index
     * and a page position can be used interchangeably.
     */
    private val tabVModels = mutableListOf<ItemDateTimeTabVModel>()
    private lateinit var tabLayoutVModel: TabLayoutVModel
    /**
     * Assigned in initView after the tab listener that reads it is created, so that listener must
     * not fire before initView finishes.
     */
    private lateinit var viewpagerVModel: ViewPager2VModel<BindingHolder<WidgetViewPagerBinding>>
    /**
     * Lazy single instances, so the page added to the adapter is the same object read in
     * onConfirmClick.
     */
    private val dateVModel by lazy { PageDatePickerVModel() }
    private val timeVModel by lazy { PageTimePickerVModel() }

    init {
        tabVModels.add(ItemDateTimeTabVModel(getString(R.string.str_date)))
        tabVModels.add(ItemDateTimeTabVModel(getString(R.string.str_time)))
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {
        initView()
    }

    /**
     * init view
     */
    private fun initView() {
        // The tab strip is not scrollable, and choosing a tab animates the pager to the same
        // position.
        tabLayoutVModel = TabLayoutVModel.Builder()
            .height(getDimensionPixelOffset(R.dimen.dp_48))
            .tabs(tabVModels)
            .showIndicator(true)
            .indicatorColor(getColor(R.color.color_16c272))
            .indicatorWidth(getDimensionPixelOffset(R.dimen.dp_40))
            .indicatorHeight(getDimensionPixelOffset(R.dimen.dp_3))
            .indicatorRadius(getDimensionPixelOffset(R.dimen.dp_2))
            .scrollable(false)
            .chooseTabListener(object : OnChooseTabListener {
                override fun onChooseTab(pos: Int) {
                    viewpagerVModel.setCurrentItem(pos, true)
                }
            }).build()
        ViewModelBinder.bind(viewIF.binding.includeTablayout, this, tabLayoutVModel)
        adapter.add(dateVModel)
        adapter.add(timeVModel)
        viewpagerVModel =
            ViewPager2VModel<BindingHolder<WidgetViewPagerBinding>>(adapter).apply {
                height(getDimensionPixelOffset(R.dimen.dp_270))
                // With swiping off, pages change only through a tab choice.
                supportScroll(false)//日历不支持滑动
                defaultPosition(0)
                // super.onPageSelected forwards the change to the tab mediator, and then the tab
                // styling is updated.
                addPageChangeCallback(object :
                    TabMediatorWrapper(tabLayoutVModel.tabMediator) {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateTabLayoutSelected(position)
                    }
                })
            }
        // Marks the date tab as selected up front, to match defaultPosition(0).
        updateTabLayoutSelected(0)
        //菜单和viewpager
        ViewModelBinder.bind(viewIF.binding.includeViewpager, this, viewpagerVModel)
        // Confirm reads both pages' wheels, so the time page is built along with the date page.
        viewpagerVModel.viewPager.offscreenPageLimit = 1
    }

    /**
     * 更新TabLayout选中状态
     */
    private fun updateTabLayoutSelected(pos: Int) {
        // Positions outside the two tabs are ignored.
        if (pos < 0 || pos >= tabVModels.size) {
            return
        }
        // Exactly one tab ends up bold and all others normal.
        tabVModels.forEachIndexed { index, itemDateTimeTabVModel ->
            itemDateTimeTabVModel.typeface.set(if (index == pos) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun onCancelClick(view: View) {
        viewIF.dialog.cancel()
    }

    fun onConfirmClick(view: View) {
        val year = dateVModel.yearNum
        // monthNum is treated as 1-based, hence month - 1 below, because Calendar months start at
        // 0; for example, monthNum 3 becomes Calendar.MARCH (2).
        val month = dateVModel.monthNum
        val day = dateVModel.dayNum
        val hour = timeVModel.getHourNum()
        val minute = timeVModel.getMinuteNum()
        val calendar = Calendar.getInstance()
        // clear() resets seconds, milliseconds and every other field not set below, so picking
        // 14:30 gives exactly 14:30:00.000 rather than keeping the current seconds.
        calendar.clear()
        calendar.set(
            year, month - 1, day, hour, minute
        )
        // The callback runs before the dialog is dismissed.
        callback(calendar)
        viewIF.dialog.dismiss()
    }
}
