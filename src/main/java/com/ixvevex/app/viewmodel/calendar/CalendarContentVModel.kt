/*
 * Shows one day's farm tasks, farm record and related knowledge articles in a single list without
 * paging. The day starts as today and changes through updateDate; a refresh, a matching
 * record-submit event from RxBus or a date change reloads it. Each load fetches tasks and records
 * together and rebuilds the list. When tasks exist, it then fetches up to four articles matching
 * the tasks' tags and appends them. All requests for the day are kept in dayLoads, which is
 * cleared at the start of each load.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorConsumers
import service.CalendarServiceImpl
import service.WikiServiceImpl
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.ui.BindingHolder
import app.helper.DateUtils
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CalendarRecordResponse
import com.ixvevex.app.http.response.TaskResponse
import com.ixvevex.app.itemDecoration.PlantCalendarItemDecoration
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.http.gg.response.HttpResponse
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class CalendarContentVModel :
    HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>() {

    /**
     * A date string from DateUtils, sent to both requests and compared as a prefix against submit
     * events.
     */
    private var date = DateUtils.formatDate(System.currentTimeMillis())
    /**
     * The set collapses a tag shared by several tasks into one entry; it is reused and cleared on
     * each load that has tasks.
     */
    private val tags: HashSet<String> = HashSet()
    /**
     * The shown day's requests; a new load drops those still running, so an earlier day's answer
     * can't replace or join the later day's. They end with the screen, as lifecycleComposite does.
     */
    private val dayLoads = CompositeDisposable().also { lifecycleComposite.add(it) }

    /**
     * The submit observer starts at construction, before the view attaches, and is disposed with
     * lifecycleComposite.
     */
    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(
            PageEmptyVModel(
                this,
                R.drawable.ic_info_empty, R.string.str_calendar_task_empty
            )
        )
        initRecordSubmitObserver()
    }

    override fun createRecycleVModel(): RecyclerVModel<*, *> {
        return RecyclerVModel.create(context, RecyclerView.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            marginHorizontalRes(R.dimen.dp_16)
            setItemDecoration(PlantCalendarItemDecoration())
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        loadData()
    }

    override fun onViewAttached(view: View) {
        // Load-more is off because one load returns the whole day.
        smartRefresh.setEnableLoadMore(false)
        showLoadingView()
        loadData()
    }

    private fun getRecordList(
        date: String
    ): Observable<HttpResponse<List<CalendarRecordResponse>>> = CalendarServiceImpl.get().getFarmRecordList(date)
        .compose(RequestTransformers.handleResponse())
        .compose(ObservableTransformers.defaultTransformer())
        .observeOn(AndroidSchedulers.mainThread())


    private fun getTaskList(
        date: String
    ): Observable<HttpResponse<List<TaskResponse>>> = CalendarServiceImpl.get().getFarmerTaskList(
        date = date
    )
        .compose(RequestTransformers.handleResponse())
        .compose(ObservableTransformers.defaultTransformer())
        .observeOn(AndroidSchedulers.mainThread())

    private fun initRecordSubmitObserver() {
        RxBus.get()
            .toObservable("event_submit_farm_record", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.startsWith(date) }
            .doOnNext {
                loadData()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initRecordSubmitObserver--"))
            .addTo(lifecycleComposite)
    }

    private fun loadData() {
        // Disposes the zip and any knowledge request still running for the previous day before new
        // ones start.
        dayLoads.clear()
        // zip emits only once both requests have answered, and retry(3) resubscribes both if
        // either fails. Task rows come first and the record item second; knowledge arrives later
        // and is appended after both.
        Observable.zip(getTaskList(date), getRecordList(date)) { taskResponse, recordResponse ->
            adapter.clear()
            if (!taskResponse.data.isNullOrEmpty()) {
                adapter.addAll(taskResponse.data.map { ItemPlantMatterVModel(it) })

                //创建当日知识
                tags.clear()
                taskResponse.data.forEach {
                    // A tags string such as "a,b" yields two tags; the set drops repeats across
                    // tasks.
                    val knowledgeTags = it.tags.split(",")
                    if (knowledgeTags.isNotEmpty())
                        knowledgeTags.forEach {
                            tags.add(it)
                        }
                }
                // Runs only when the day has tasks, so a day with records alone shows no knowledge
                // item.
                loadRelatedKnowledge(tags.toList())
            }
            if (!recordResponse.data.isNullOrEmpty()) {
                adapter.add(FarmRecordVModel(recordResponse.data))
            }
            adapter.notifyDataSetChanged()
        }.retry(3)
            .subscribeOn(Schedulers.io())
            .compose(ObservableTransformers.defaultTransformer())
            .doOnTerminate { toggleEmptyView() }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initData--"))
            .addTo(dayLoads)
    }

    private fun loadRelatedKnowledge(list: List<String>) {
        // Asks for page 1 with 4 items; an empty result is filtered out, so no knowledge item is
        // added.
        WikiServiceImpl.get().getKnowledgePageWithDefaults(1, 4, tags = list)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.content }
            .filter { it.isNotEmpty() }
            .doOnNext {
                // The item gets its own copy of the tag list.
                adapter.add(RelatedKnowledgeVModel(it, ArrayList(list)))
                adapter.notifyDataChangedByDiffUtil()
            }
            .doOnTerminate { toggleEmptyView() }
            .subscribe(
                Functions.emptyConsumer(),
                ErrorConsumers.create("--loadRelateKnowledge--")
            )
            .addTo(dayLoads)
    }

    fun updateDate(date: String) {
        this.date = date
        // When the view is not attached yet, onViewAttached loads the new date later, so only the
        // date is stored here.
        if (isAttach()) {
            showLoadingView()
            loadData()
        }
    }
}
