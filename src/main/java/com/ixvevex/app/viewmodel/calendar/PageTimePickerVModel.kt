/*
 * Shows two wheels for choosing a time of day and reads the chosen hour and minute back as
 * numbers. On attach, each wheel is styled first and then filled with one formatted label per
 * value, 24 for hours and 60 for minutes, with the current time preselected. Because label i
 * always holds value i, a wheel's index and its value match. The getters read the label at the
 * wheel's current index and strip the unit text to parse the number, so they only work after the
 * view is attached.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import com.contrarywind.view.WheelView
import com.ixvevex.app.databinding.PageTimePickerBinding
import com.ixvevex.app.dev.R
import app.helper.DateUtils
import app.ui.BindingHolder
import io.galvafen.mvvm.viewmodel.ViewModel
import com.contrarywind.adapter.WheelAdapter

/**
 * Holds an hour wheel and a minute wheel; each item's position is its value (hours 0-23, minutes
 * 0-59).
 */
class PageTimePickerVModel : ViewModel<BindingHolder<PageTimePickerBinding>>() {

    companion object {
        private const val HOUR_MIN = 0     // 最小小时, 闭区间
        private const val HOUR_MAX = 23    // 最大小时, 闭区间
        private const val MINUTE_MIN = 0   // 最小分钟, 闭区间
        private const val MINUTE_MAX = 59  // 最大分钟, 闭区间
    }

    override fun getLayoutId(): Int = R.layout.page_time_picker

    /**
     * Backing labels for the hour wheel; filled in initData and indexed by the wheel's current
     * item in getHourNum.
     */
    private val hourData = ArrayList<String>()
    private val minuteData = ArrayList<String>()

    /**
     * Read from the binding on every access, so it is usable only while a view is bound.
     */
    private val hourWv: WheelView
        get() = viewIF.binding.wvHour

    private val minuteWv: WheelView
        get() = viewIF.binding.wvMinute

    override fun onViewAttached(view: View) {
        initWheelView(hourWv, hourData)  // 初始化 小时选择器
        initWheelView(minuteWv, minuteData)  // 初始化 分钟选择器
        // Runs after styling because it replaces the adapter that initWheelView set on the
        // still-empty lists.
        initData()
    }

    private fun initData() {
        // Clearing stops a second attach from appending another 24 labels, which would otherwise
        // grow the list to 48.
        hourData.clear()
        (HOUR_MIN..HOUR_MAX).forEach {
            hourData.add(getString(R.string.str_hour_value, it))
        }
        hourWv.adapter = WheelAdapter<String>(hourData)
        // Item i shows value i, so hour 9 selects index 9.
        hourWv.currentItem = DateUtils.getNowHour()

        minuteData.clear()
        (MINUTE_MIN..MINUTE_MAX).forEach {
            minuteData.add(getString(R.string.str_minute_value, it))
        }
        minuteWv.adapter = WheelAdapter<String>(minuteData)
        // As on the hour wheel: minute 30 selects index 30.
        minuteWv.currentItem = DateUtils.getNowMinute()
    }

    /**
     * Applies the same non-cyclic, gradient styling to both wheels.
     */
    private fun initWheelView(view: WheelView, list: List<String>) {
        view.setCyclic(false)
        view.setTextColorCenter(getColor(R.color.color_323233))
        view.setTextColorOut(getColor(R.color.color_646566))
        view.setDividerColor(getColor(R.color.color_8016c272))
        view.setLineSpacingMultiplier(2.3f)
        view.setAlphaGradient(true)
        view.adapter = WheelAdapter<String>(list)
    }

    /**
     * 获取 选择的小时
     */
    fun getHourNum(): Int {
        val item = hourData[hourWv.currentItem]
        // Parsing works only when a label is the number plus the str_hour text, so removing that
        // text leaves digits such as "9"; any other leftover text makes toInt throw
        // NumberFormatException.
        return item.replace(getString(R.string.str_hour), "").toInt()
    }

    /**
     * 获取 选择的分钟
     */
    fun getMinuteNum(): Int {
        val item = minuteData[minuteWv.currentItem]
        // Uses the same parsing rule as getHourNum, but removes the str_minute text.
        return item.replace(getString(R.string.str_minute), "").toInt()
    }

}
