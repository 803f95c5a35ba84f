/*
 * Calendar page view model that marks days that have tasks and passes the chosen day to a
 * CalendarContentVModel bound into the content frame. Setup is deferred: LazyHelper drives
 * lazyLoadData, which wires the calendar listeners, loads the task dates for the shown month and
 * binds the content view model. A month change updates the date title and requests that month's
 * task dates, and a clicked day updates the content. A login event on RxBus clears all marks and
 * resets the calendar, the marks and the content to today. Subscriptions are tied to
 * lifecycleComposite.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.annotation.MainThread
import androidx.databinding.ObservableField
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixvevex.app.databinding.PagePlantCalendarBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.calendar.FarmRecordActivity
import app.helper.DateUtils
import app.log.LoggerFacade
import service.CalendarServiceImpl
import app.http.transformer.RequestTransformers
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import app.ui.BindingHolder
import app.binding.ViewModelBinder

/**
 * @描述: 植物日历 page
 */
class PagePlantCalendarVModel : ViewModel<BindingHolder<PagePlantCalendarBinding>>(),
    LazyLoadListener, LazyHandler {

    /**
     * This is lazy, so the binding is first touched on use, which must come after the view is
     * bound.
     */
    private val calendarView by lazy {
        viewIF.binding.cvCalendar
    }

    val date = ObservableField<String>()

    /**
     * One instance is shared by initContent and by the select and login handlers, so the bound
     * content and later date updates reach the same object.
     */
    private val contentVModel by lazy {
        CalendarContentVModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.page_plant_calendar
    }

    /**
     * This subscribes at construction, before the lazy load. The login handler uses calendarView,
     * so it depends on the view being bound by the time an event arrives.
     */
    init {
        initLoginObserver()
    }

    override val lazyHelper: LazyHelper = LazyHelper(this)

    private fun initCalendar() {
        date.set(getString(R.string.str_calendar_date, calendarView.curYear, calendarView.curMonth))
        calendarView.setOnMonthChangeListener { year, month ->
            date.set(getString(R.string.str_calendar_date, year, month))
            // The key is built from plain ints, so single-digit months are not zero-padded.
            loadMonthTaskDates("$year-$month")
        }
        calendarView.scrollToCalendar(calendarView.curYear, calendarView.curMonth, calendarView.curDay)

        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // Only user clicks update the content; a selection with isClick false is ignored.
                if (isClick && calendar != null) {
                    contentVModel.updateDate(DateUtils.formatDate(calendar.timeInMillis))
                }
            }
        })
        // First load of task marks, for the month of the selected calendar day.
        loadMonthTaskDates(DateUtils.formatYearMonth(calendarView.selectedCalendar.timeInMillis / 1000))
    }

    private fun initContent() {
        ViewModelBinder
            .bind(
                viewIF.binding.flyContent,
                this,
                contentVModel
            )

    }

    /**
     * 初始化登录事件
     */
    @MainThread
    private fun initLoginObserver() {
        RxBus.get()
            .toObservable("event_login", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                //清除任务标记
                calendarView.clearSchemeDate()
                // One timestamp feeds both the marks request and the content date, so both refer
                // to the same moment.
                val currentTimeMillis = System.currentTimeMillis()
                calendarView.scrollToCalendar(
                    DateUtils.getNowYear(),
                    DateUtils.getNowMonth(),
                    DateUtils.getNowDay()
                )
                loadMonthTaskDates(DateUtils.formatYearMonth(currentTimeMillis))
                contentVModel.updateDate(DateUtils.formatDate(currentTimeMillis))
            }
            .subscribe(Functions.emptyConsumer(),
                ErrorConsumers.create("--initLoginObserver--")
            ).addTo(lifecycleComposite)

    }


    private fun loadMonthTaskDates(yearMonth: String) {
        CalendarServiceImpl.get().getCalendarTaskDates(yearMonth)
            .subscribeOn(Schedulers.io())
            .compose(
                RequestTransformers.requestTransformer(),
            )
            .compose(
                RequestTransformers.schedulerTransformer(),
            )
            .compose(
                ObservableTransformers.defaultTransformer()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                response.dates
            }
            .filter {
                // An empty date list is dropped, so no marking work runs.
                it.isNotEmpty()
            }
            .doOnNext { dates ->
                for (yearMonth in dates) {
                    LoggerFacade.i("yearMonth: $yearMonth")
                    val splits = yearMonth.split("-")
                    // Only entries with exactly three dash-separated parts, read as
                    // year-month-day, become marks. A non-numeric part throws in toInt and ends
                    // the stream through the error consumer.
                    if (splits.isNotEmpty() && splits.size == 3) {
                        val calendar = Calendar()
                        calendar.year = splits[0].toInt()
                        calendar.month = splits[1].toInt()
                        calendar.day = splits[2].toInt()
                        // Marks add to those already shown; they are cleared only in the login
                        // handler.
                        calendarView.addSchemeDate(calendar)
                    }
                }
            }
            .subscribe(Functions.emptyConsumer(),
                ErrorConsumers.create("--loadMonthTaskDates--")
            ).addTo(lifecycleComposite)
    }


    /**
     * Runs the deferred setup: the calendar listeners and first mark load, then the content
     * binding.
     */
    override fun lazyLoadData() {
        //初始化日历
        initCalendar()
        //初始化内容
        initContent()
    }

    override fun onViewAttached(view: View) {
    }

    fun onAddRecordClick(view: View) {
        //农事录入
        FarmRecordActivity.start(context)
    }

    fun onNextMonthClick(view: View) {
        calendarView.scrollToNext()
    }

    fun onPreviousMonthClick(view: View) {
        calendarView.scrollToPre()
    }
}
