/*
 * Year, month and day wheel picker that never offers a date after today. onViewAttached styles the
 * wheels, fills them so that today is the last and selected entry, and then attaches listeners.
 * Changing the year rebuilds the month list and then the day list; changing the month rebuilds
 * only the day list. The lists hold formatted labels, and yearNum, monthNum and dayNum recover the
 * numbers by removing the unit text from the selected label.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import com.contrarywind.view.WheelView
import com.ixvevex.app.databinding.PageDatePickerBinding
import com.ixvevex.app.dev.R
import app.helper.DateUtils
import com.contrarywind.adapter.WheelAdapter
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder
import kotlin.math.min

/**
 * @描述: 日期选择器
 */
class PageDatePickerVModel : ViewModel<BindingHolder<PageDatePickerBinding>>() {

    /**
     * These back the wheel adapters. Each list is cleared and refilled in place, and a new
     * WheelAdapter is set after every refill.
     */
    private val yearData = ArrayList<String>()
    private val monthData = ArrayList<String>()
    private val dayData = ArrayList<String>()


    private val dayWheelView: WheelView
        get() = viewIF.binding.wvDay

    private val monthWheelView: WheelView
        get() = viewIF.binding.wvMonth

    private val yearWheelView: WheelView
        get() = viewIF.binding.wvYear


    override fun getLayoutId(): Int {
        return R.layout.page_date_picker
    }

    override fun onViewAttached(view: View) {
        initWheelView(yearWheelView, yearData)
        initWheelView(monthWheelView, monthData)
        initWheelView(dayWheelView, dayData)
        initData()
        initListener()
    }

    /**
     * Shared look for all three wheels. A non-cyclic wheel does not wrap past its first or last
     * entry.
     */
    private fun initWheelView(view: WheelView, list: List<String>) {
        view.run {
            setCyclic(false)
            setTextColorCenter(getColor(R.color.color_323233))
            setTextColorOut(getColor(R.color.color_646566))
            setDividerColor(getColor(R.color.color_8016c272))
            setLineSpacingMultiplier(2.3f)
            setAlphaGradient(true)
            adapter = WheelAdapter(list)
        }
    }

    private fun initListener() {
        with(yearWheelView) {
            setOnItemSelectedListener { index: Int ->
                monthData.clear()
                // Only the last entry in yearData is the current year, because initData fills up
                // to DateUtils.getNowYear(). For example, if the current month is 5, picking the
                // current year gives 5 months and any earlier year gives 12.
                val maxMonth = if (index == yearData.size - 1) DateUtils.getNowMonth() else MONTH_DEFAULT
                for (j in MONTH_MIN..maxMonth) {
                    monthData.add(getString(R.string.str_month_value, j))
                }
                monthWheelView.adapter = WheelAdapter(monthData)
                // The previous month position is kept when it fits. If December (index 11) was
                // selected and the new list has 5 entries, the position is clamped to index 4.
                monthWheelView.currentItem = min(monthWheelView.currentItem, monthData.size - 1)

                // The days are refreshed here for whichever month is selected after the clamp.
                updateDayData(monthWheelView.currentItem)
            }
        }

        with(monthWheelView) {
            setOnItemSelectedListener { index: Int ->
                updateDayData(index)
            }
        }

    }

    private fun initData() {
        yearData.clear()
        val yearMax = DateUtils.getNowYear()
        for (i in YEAR_MIN..yearMax) {
            yearData.add(getString(R.string.str_year_value, i))
        }
        yearWheelView.adapter = WheelAdapter(yearData)
        yearWheelView.currentItem = yearData.size - 1

        monthData.clear()
        val monthMax = DateUtils.getNowMonth()
        for (i in MONTH_MIN..monthMax) {
            monthData.add(getString(R.string.str_month_value, i))
        }
        monthWheelView.adapter = WheelAdapter(monthData)
        monthWheelView.currentItem = monthData.size - 1

        dayData.clear()
        val dayMax = DateUtils.getNowDay()
        for (i in DAY_MIN..dayMax) {
            dayData.add(getString(R.string.str_day_value, i))
        }
        dayWheelView.adapter = WheelAdapter(dayData)
        dayWheelView.currentItem = dayData.size - 1

    }

    private fun updateDayData(index: Int) {
        dayData.clear()
        // The month number is parsed back out of its label. This works only if str_month_value is
        // the number plus exactly the str_month text; otherwise toInt throws.
        val monthNum = monthData[index].replace(getString(R.string.str_month), "").toInt()
        // yearNum reads the year wheel's current position, so the year must already be selected
        // when this runs.
        var dayMax = DateUtils.daysInMonth(yearNum, monthNum)
        if (yearNum == DateUtils.getNowYear() && monthNum == DateUtils.getNowMonth()) {
            //当前年月只能取到当前那天
            dayMax = DateUtils.getNowDay()
        }
        for (j in DAY_MIN..dayMax) {
            dayData.add(getString(R.string.str_day_value, j))
        }
        dayWheelView.adapter = WheelAdapter(dayData)
        // The day position is kept but clamped. For example, with day 31 (index 30) selected,
        // switching to a 30-day month moves the wheel to index 29.
        dayWheelView.currentItem = min(dayData.size - 1, dayWheelView.currentItem)

    }

    /**
     * These getters are valid only after onViewAttached has filled the lists; on an empty list the
     * index lookup throws.
     */
    val dayNum: Int
        get() = dayData[dayWheelView.currentItem].replace(getString(R.string.str_day), "").toInt()

    val monthNum: Int
        get() = monthData[monthWheelView.currentItem].replace(getString(R.string.str_month), "")
            .toInt()

    val yearNum: Int
        get() = yearData[yearWheelView.currentItem].replace(getString(R.string.str_year), "").toInt()

    companion object {
        private const val DAY_MIN = 1
        private const val MONTH_MIN = 1
        // Earliest year offered on the year wheel.
        private const val YEAR_MIN = 1900
        private const val MONTH_DEFAULT = 12
    }
}
