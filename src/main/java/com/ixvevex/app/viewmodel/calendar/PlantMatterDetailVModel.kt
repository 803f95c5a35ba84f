/*
 * Loads one farming task by id when the view attaches and shows it through observable fields bound
 * to the layout. The request is retried, run off the main thread and passed through shared
 * transformers. Results are applied on the main thread, and each applied result then invokes the
 * caller's callback. The subscription is tied to the view model's lifecycle, and the record button
 * opens the record screen for the same task id.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ViewPlantMatterDetailBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.TaskResponse
import com.ixvevex.app.view.calendar.FarmRecordActivity
import app.error.ErrorConsumers
import app.ui.BindingHolder
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.http.rx.ObservableTransformers
import service.CalendarServiceImpl
import app.http.transformer.RequestTransformers

/**
 * 种植事项详情
 */
class PlantMatterDetailVModel(
    private val id: String, // 任务id
    private val callback: () -> Unit
) : ViewModel<BindingHolder<ViewPlantMatterDetailBinding>>() {

    override fun getLayoutId(): Int = R.layout.view_plant_matter_detail

    /**
     * Task title line, empty until the first response arrives.
     */
    val matter = ObservableField("")

    /**
     * Multi-line task summary built by formatInfo.
     */
    val info = ObservableField("")

    /**
     * Stays false until a response reports the task as addable.
     */
    val enableRecord = ObservableBoolean(false)

    override fun onViewAttached(view: View) {
        loadTaskDetail()
    }

    /**
     * 加载任务详情
     */
    fun loadTaskDetail() {
        // retry(3) resubscribes after up to three errors, so the request can be attempted four
        // times in all.
        CalendarServiceImpl.get().getFarmerTaskDetail(id)
            .retry(3).subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer<TaskResponse>())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                matter.set(getString(R.string.str_mission_value, it.name))
                info.set(formatInfo(it))
                enableRecord.set(it.addable)
                // Called only after all three fields are set, so the caller sees the updated
                // content.
                callback()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadData--"))
            .addTo(lifecycleComposite)
    }

    private fun formatInfo(response: TaskResponse): String {
        return StringBuilder().apply {
            append(getString(R.string.str_area_value, response.shedName)).append("\n")
            // A null requirement becomes an empty value instead of being formatted as "null".
            append(getString(R.string.str_action_require_value, response.require ?: "")).append("\n")
            append(getString(R.string.str_begin_time_value, response.startTime)).append("\n")
            append(getString(R.string.str_end_time_value, response.endTime)).append("\n")
            // Removes every double quote, so a value like "a","b" shows as a,b; unlike the earlier
            // lines, this one has no trailing newline.
            append(getString(R.string.str_tags_value, response.tags.replace("\"", "")))
        }.toString()
    }

    /**
     * 点击添加种养记录按钮
     */
    fun onRecordClick(view: View) {
        FarmRecordActivity.start(context, id)
    }

}
