/*
 * Shows a read-only detail view of one farm record, identified by recordId. Loading runs as two
 * chained requests, started when the view attaches: first the shed list, then the record detail,
 * so the record's shed id can be mapped to a shed name. The detail response becomes a fixed
 * sequence of rows (spacer, area, description, pictures, materials, status, time) bound into
 * llContent, and then loadCompleteCallback tells the owner the data is ready. Both requests
 * deliver on the main thread and are added to lifecycleComposite; on an error the rows are not
 * built and the callback is not called.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ViewFarmRecordDetailContentBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CalendarRecordResponse
import com.ixvevex.app.http.response.ShedResponse
import com.ixvevex.app.view.calendar.FarmResourceActivity
import com.ixvevex.app.viewmodel.main.ItemBlankVModel
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import service.CalendarServiceImpl
import app.http.transformer.RequestTransformers
import app.ui.BindingHolder
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class FarmRecordDetailContentVModel(
    private val recordId: String,
    private val loadCompleteCallback: () -> Unit
) :
    ViewModel<BindingHolder<ViewFarmRecordDetailContentBinding>>() {
    private val layoutId = R.layout.view_farm_record_detail_content

    /**
     * Label-and-value row showing the shed name under the area label.
     */
    private fun createAreaVModel(value: String): ItemFarmRecordSelectVModel {
        val vModel =
            ItemFarmRecordSelectVModel(getString(R.string.str_area), false)
        vModel.value.set(value)
        return vModel
    }

    private fun createTimeVModel(value: String): ItemFarmRecordSelectVModel {
        val vModel = ItemFarmRecordSelectVModel(getString(R.string.str_record_time), false)
        vModel.value.set(value)
        return vModel
    }

    /**
     * A blank description (empty or whitespace only) shows the "nothing" placeholder text instead,
     * and editing is switched off.
     */
    private fun createDescVModel(value: String): FarmRecordSupplementaryDescVModel {
        return FarmRecordSupplementaryDescVModel().apply {
            if (value.isBlank())
                desc.set(getString(R.string.str_nothing))
            else
                desc.set(value)
            editable.set(false)
        }
    }

    /**
     * Only a status equal to COMPLETE_STATUS (1) counts as completed; any other value, for example
     * 0 or 2, shows as not complete.
     */
    private fun createStatusVModel(status: Int): ItemFarmRecordSelectVModel {
        val vModel =
            ItemFarmRecordSelectVModel(getString(R.string.str_mission_status), false)
        val statusValue =
            if (status == COMPLETE_STATUS) getString(R.string.str_completed)
            else
                getString(R.string.str_not_complete)
        vModel.value.set(statusValue)
        return vModel
    }

    /**
     * Shows whether materials were used and the type name of the first material only; the select
     * action opens FarmResourceActivity with the response's full material list.
     */
    private fun createMaterialVModel(response: CalendarRecordResponse): ItemFarmRecordMaterialVModel {
        //是否使用材料
        val materialVModel = ItemFarmRecordMaterialVModel(false)
        materialVModel.isUsed.set(response.isMaterial)
        val materials = response.materials
        //选择的材料
        if (!materials.isNullOrEmpty())
            // A null or empty list leaves selectedType at its default.
            materialVModel.selectedType = materials.first().typeName
        materialVModel.selectMaterialAction = {
            FarmResourceActivity.start(context, response.materials)
        }
        return materialVModel
    }

    /**
     * A null image list becomes an empty one, and the list is cleared before filling, so only this
     * record's images remain.
     */
    private fun createPictureVModel(imgPaths: List<String>?): FarmRecordPictureVModel {
        return FarmRecordPictureVModel(false).apply {
            recordImages.clear()
            recordImages.addAll(imgPaths ?: emptyList())
        }
    }

    /**
     * Binds a row into llContent; initView calls this in display order after clearing the
     * container.
     */
    private fun addContent(vModel: ViewModel<*>) {
        ViewModelBinder.bind(viewIF.binding.llContent, this, vModel)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Starts the shed, then detail, request chain each time the view attaches.
     */
    override fun onViewAttached(view: View) {
        loadShedData()
    }

    /**
     * 获取温室数据
     */
    private fun loadShedData() {
        // retry(3) resubscribes up to three more times after a failure before the error reaches
        // the "--loadShedData--" consumer.
        RequestTransformers.run {
            CalendarServiceImpl.get()
                .getCalendarEventSheds()//获取温室
                .retry(3)
                .subscribeOn(Schedulers.io())
                .compose(this.requestTransformer())
                .compose(this.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { list ->
                    loadDetailData(list)
                }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadShedData--")).addTo(
                    lifecycleComposite
                )
        }
    }

    /**
     * @param sheds 温室数据
     */
    private fun loadDetailData(sheds: List<ShedResponse>) {
        // Started from the shed request's doOnNext, so each shed list emission triggers its own
        // detail load using that list.
        RequestTransformers.run {
            CalendarServiceImpl.get()
                .getFarmRecordDetail(recordId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .compose(this.requestTransformer())
                .compose(this.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result ->
                    //将温室名称赋值
                    if (sheds.isNotEmpty()) {
                        // Copies the shed name onto the record by matching shedId. With an empty
                        // shed list or no match (a deleted shed), shedName keeps whatever the
                        // detail response carried.
                        result.shedName = sheds.firstOrNull { result.shedId == it.id }?.name ?: result.shedName
                    }
                    // Runs on the main thread because of observeOn, which lets it touch the views.
                    initView(result)
                    //通知加载完成
                    loadCompleteCallback()
                }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadDetailData--"))
                .addTo(lifecycleComposite)
        }
    }

    /**
     * 加载详情页面
     */
    private fun initView(result: CalendarRecordResponse) {
        //清除再添加
        viewIF.binding.llContent.removeAllViews()
        // Top spacer row, added before the content rows.
        addContent(ItemBlankVModel(height = R.dimen.dp_12))
        addContent(this.createAreaVModel(result.shedName))
        addContent(this.createDescVModel(result.content))
        addContent(this.createPictureVModel(result.images))
        addContent(this.createMaterialVModel(result))
        addContent(this.createStatusVModel(result.status))
        addContent(this.createTimeVModel(result.executeTime))
    }

    companion object {
        /**
         * Status value that the status row treats as completed.
         */
        const val COMPLETE_STATUS = 1
    }
}
