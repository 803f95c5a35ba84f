/*
 * Drives a three-wheel birth date picker dialog that covers dates from 1900 to today. When the
 * view attaches, the year, month and day suffixes are set for Chinese locales. The wheels are then
 * styled and filled so they end at today, and they are wired so that a year change rebuilds the
 * months and a month change rebuilds the days. A date given to selectTime is applied at once if
 * the view is attached, and is otherwise held until attach. Submit passes this model to the
 * callback, which reads the chosen values through getYearNum, getMonthNum and getDayNum.
 */
package com.ixvevex.app.viewmodel.login.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.ObservableField
import app.helper.DateUtils
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.ixvevex.app.databinding.DialogWheelViewBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.DialogViewIF

/**
 * 时间选择
 */
class WheelViewDialogVModel(private val callback: ((WheelViewDialogVModel) -> Unit)) : ViewModel<DialogViewIF<DialogWheelViewBinding>>() {

    /**
     * Holds a date that is waiting for the view to attach; disposeBirthday applies it and then
     * clears it so it is used only once.
     */
    private var selectTime: String? = null
    /**
     * Label appended to every year entry; it is set only for zh-CN and zh-TW and is stripped again
     * when an entry is read back as a number.
     */
    private val year = ObservableField("")
    private val month = ObservableField("")
    private val day = ObservableField("")
    /**
     * These lists start with only the current value; defaultShow replaces their contents before
     * any wheel is shown.
     */
    private val listYear = mutableListOf(DateUtils.getNowYear().toString())
    private val listMonth = mutableListOf(DateUtils.getNowMonth().toString())
    private val listDay = mutableListOf(DateUtils.getNowDay().toString())

    val title = ObservableField<String>()

    override fun getLayoutId() = R.layout.dialog_wheel_view

    /**
     * These read the number at the wheel's current index by removing the suffix, so "3" followed
     * by the month suffix gives 3; they need an attached view.
     */
    fun getDayNum() = listDay[getCurrentDay()].replace(day.get() ?: "", "").trim().toInt()
    fun getMonthNum() = listMonth[getCurrentMonth()].replace(month.get() ?: "", "").trim().toInt()
    fun getYearNum() = listYear[getCurrentYear()].replace(year.get() ?: "", "").trim().toInt()

    /**默认 生日**/
    private fun defaultShow() {
        // Years run from 1900 to now, months up to the current month and days up to today, and
        // each wheel selects its last entry, so the dialog opens on today.
        listYear.clear()
        (1900..DateUtils.getNowYear()).forEach { listYear.add(it.toString() + year.get()) }
        yearWV.adapter = WheelAdapter(listYear)
        yearWV.currentItem = listYear.size - 1

        listMonth.clear()
        (1..DateUtils.getNowMonth()).forEach { listMonth.add(it.toString() + month.get()) }
        monthWV.adapter = WheelAdapter(listMonth)
        monthWV.currentItem = listMonth.size - 1

        listDay.clear()
        (1..DateUtils.getNowDay()).forEach { listDay.add(it.toString() + day.get()) }
        dayWV.adapter = WheelAdapter(listDay)
        dayWV.currentItem = listDay.size - 1
    }

    private fun disposeBirthday() {
        title.set(getString(R.string.str_date_of_birth))
        // Listeners are attached only after the default lists exist, and a pending date is applied
        // last so that it replaces today's selection.
        init(yearWV, listYear)
        init(monthWV, listMonth)
        init(dayWV, listDay)
        defaultShow()
        initListener()
        if (!selectTime.isNullOrEmpty()) {
            updateTime(selectTime ?: "")
            selectTime = null
        }
    }

    /**生日日期布局**/
    private val yearWV: WheelView
        get() = getViewIF().binding.year

    /**
     * These getters look up the binding on every access, so they work only while the view
     * interface is attached.
     */
    private val monthWV: WheelView
        get() = getViewIF().binding.month

    private val dayWV: WheelView
        get() = getViewIF().binding.day

    private fun getCurrentYear() = getViewIF().binding.year.currentItem
    private fun getCurrentMonth() = getViewIF().binding.month.currentItem

    private fun getCurrentDay() = getViewIF().binding.day.currentItem


    private fun init(view: WheelView, list: List<String>) {
        view.setCyclic(false)
        view.setTextColorCenter(getColor(R.color.color_323233))
        view.setDividerColor(getColor(R.color.color_8016c272))
        view.setTextColorOut(getColor(R.color.color_646566))
        view.setLineSpacingMultiplier(2.3f)//间距
        view.adapter = WheelAdapter(list)
    }

    private fun initListener() {
        yearWV.setOnItemSelectedListener {
            // If the last entry (this year) is picked, months run only to the current month;
            // otherwise all 12 are listed. The month index is kept unless its month is later than
            // the current month, in which case the last month is selected.
            listMonth.clear()
            (1..if (it == listYear.size - 1) DateUtils.getNowMonth() else 12).forEach { listMonth.add(it.toString() + month.get()) }
            monthWV.adapter = WheelAdapter(listMonth)
            monthWV.currentItem = if (getMonthNum(getCurrentMonth()) > DateUtils.getNowMonth()) listMonth.size - 1 else getCurrentMonth()
            // Days are rebuilt for the resulting month so the day list matches the new year and
            // month.
            updateDay(getCurrentMonth())
        }
        monthWV.setOnItemSelectedListener {
            updateDay(it)
        }
    }

    private fun getYearNum(i: Int) = listYear[i].replace(year.get() ?: "", "").trim().toInt()

    private fun getMonthNum(i: Int) = listMonth[i].replace(month.get() ?: "", "").trim().toInt()

    /**
     * In the current month, days run only to today; otherwise they run to daysInMonth(y, m). A
     * selected day later than today moves to the last entry, and any other day index is kept.
     */
    private fun updateDay(month: Int) {
        listDay.clear()
        val m = getMonthNum(month)
        val y = getYearNum(getCurrentYear())
        (1..if (y == DateUtils.getNowYear() && m == DateUtils.getNowMonth()) DateUtils.getNowDay() else DateUtils.daysInMonth(y, m)).forEach { listDay.add(it.toString() + day.get()) }
        dayWV.adapter = WheelAdapter(listDay)
        dayWV.currentItem = if (y == DateUtils.getNowYear() && m == DateUtils.getNowMonth() && getDayNum(getCurrentDay()) > DateUtils.getNowDay()) listDay.size - 1 else getCurrentDay()
    }

    private fun judgeLanguage(): Boolean {
        // The first locale's language and region, so "zh-Hans-CN" or a list "zh-CN,en-US" counts.
        val locale = context.resources.configuration.locales[0]
        val tag = locale.language + "-" + locale.country
        return (tag == ZH_CN || tag == ZH_TW)
    }

    private fun getDayNum(i: Int) = listDay[i].replace(day.get() ?: "", "").trim().toInt()

    private fun resetListDay(y: Int, m: Int) {
        // The day list is rebuilt unless the date is in the current month, whose list ends today.
        if (y != DateUtils.getNowYear() || m != DateUtils.getNowMonth()) {
            listDay.clear()
            (1..DateUtils.daysInMonth(y, m)).forEach { listDay.add(it.toString() + day.get()) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTime(str: String) {
        if (str.isEmpty()) return
        // Parses fixed positions of a yyyy-MM-dd style string. The toInt().toString() step drops
        // leading zeros, so "1990-03-05" gives "3" and "5" plus their suffixes, which matches the
        // list entries.
        val year = str.substring(0, 4).toInt().toString() + year.get()
        val month = str.substring(5, 7).toInt().toString() + month.get()
        val day = str.substring(8, str.length).toInt().toString() + day.get()
        if (listYear.indexOf(year) != -1) {
            yearWV.currentItem = listYear.indexOf(year)
            // Fires the year listener directly so the month list is rebuilt for that year before
            // the month is looked up.
            yearWV.onItemSelected()
        }
        if (listMonth.indexOf(month) != -1) monthWV.currentItem = listMonth.indexOf(month)
        val y = str.substring(0, 4).toInt()
        val m = str.substring(5, 7).toInt()
        // Days are rebuilt for the parsed year and month before the day is searched, because the
        // month here is set directly and not through updateDay.
        resetListDay(y, m)
        if (listDay.indexOf(day) != -1) dayWV.currentItem = listDay.indexOf(day)
    }

    override fun onViewAttached(view: View) {
        // Only zh-CN and zh-TW set the suffixes. This happens before
        // disposeBirthday builds the lists with them.
        if (judgeLanguage()) {
            year.set(getString(R.string.str_year))
            month.set(getString(R.string.str_month))
            day.set(getString(R.string.str_day))
        }
        disposeBirthday()
    }

    /**
     * 更新生日布局
     * @param str 时间字符串
     */
    @SuppressLint("SimpleDateFormat")
    fun selectTime(str: String) {
        // When the view is attached, the date is applied now and any failure is printed and
        // swallowed; otherwise it is reformatted and stored for disposeBirthday.
        if (isAttach()) {
            try {
                updateTime(DateUtils.reformatDate(str))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            selectTime = DateUtils.reformatDate(str)
        }
    }

    /**
     * Closes the dialog without running the callback, which is the same as actionCancel.
     */
    fun actionAll() = getViewIF().dialog.dismiss()

    fun actionCancel() = getViewIF().dialog.dismiss()

    fun actionSubmit() {
        // The callback runs before the dialog is dismissed and receives this model so it can read
        // the selected year, month and day.
        callback(this)
        getViewIF().dialog.dismiss()
    }

    companion object {
        /**
         * These are compared against language plus country, so zh-HK or plain zh does not set the
         * suffixes.
         */
        private const val ZH_CN = "zh-CN"
        private const val ZH_TW = "zh-TW"
    }
}
