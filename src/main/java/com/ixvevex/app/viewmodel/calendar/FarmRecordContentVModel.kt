/*
 * Builds and drives a farm record form: on attach it stacks area, description, picture, material,
 * status and time rows into one container, and each select row opens a picker whose choice is kept
 * in this class's fields. Shed areas and material types come from the calendar service, either
 * fetched in the background through loadOptions or fetched when a picker is opened with no data,
 * in which case the picker opens once the list arrives. onSubmitRecord checks the choices in a
 * fixed order, shows a loading dialog and builds an AddCalendarEventRequest. It then uploads any
 * compressed pictures and only after that posts the record, and on success it toasts, calls
 * submitCallback and broadcasts the execute time over RxBus.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.ixvevex.app.databinding.ViewFarmRecordContentBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.AddCalendarEventMaterialRequest
import com.ixvevex.app.http.request.AddCalendarEventRequest
import com.ixvevex.app.http.response.CalendarRecordResponse
import com.ixvevex.app.http.response.MaterialResponse
import com.ixvevex.app.http.response.MaterialTypeResponse
import com.ixvevex.app.http.response.ShedResponse
import com.ixvevex.app.viewmodel.main.ItemBlankVModel
import com.ixvevex.app.view.calendar.DateTimePickerDialog
import app.error.ErrorConsumers
import id.zelory.compressor.Compressor
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.loading.LoadingManager
import app.http.rx.ObservableTransformers
import service.CalendarServiceImpl
import app.helper.ToastUtil
import app.http.transformer.RequestTransformers
import app.helper.MediaUploader
import file.UriFileConverter
import java.util.Calendar
import java.util.Formatter
import java.util.Locale

/**
 * desc: 农事记录内容
 *
 */
class FarmRecordContentVModel(private val taskId: String?) : ViewModel<BindingHolder<ViewFarmRecordContentBinding>>() {
    /**
     * Called by selectMaterial with the chosen type's code and the selectedMaterials list itself,
     * not a copy, so whatever the receiver puts in that list is what onSubmitRecord later turns
     * into request materials.
     */
    var selectMaterialAction: ((materialTypeCode: String, selectedMaterials: ArrayList<MaterialResponse>) -> Unit)? = null
    /**
     * Run on the main thread after the server accepts the record, before the RxBus broadcast.
     */
    var submitCallback: (() -> Unit)? = null
    override fun getLayoutId(): Int = R.layout.view_farm_record_content

    /**
     * 区域vmodel
     */
    private val areaVModel by lazy { createAreaVModel() }

    /**
     * 补充描述vmodel
     */
    private val descVModel by lazy { FarmRecordSupplementaryDescVModel() }

    /**
     * 物料vmodel
     */
    private val materialVModel by lazy { createMaterialVModel() }

    /**
     * 状态vmodel
     */
    private val statusVModel by lazy { createStatusVModel() }

    /**
     * 图片vmodel
     */
    private val pictureVModel by lazy { FarmRecordPictureVModel(true) }

    /**
     * 记录时间vmodel
     */
    private val timeVModel by lazy { createTimeVModel() }

    /**
     * 区域数据源
     */
    private val areas = ArrayList<ShedResponse>()

    /**
     * 物料类型数据源
     */
    private var materialTypes = ArrayList<MaterialTypeResponse>()

    /**
     * 已选择的物料
     */
    private var selectedMaterials = ArrayList<MaterialResponse>()

    /**
     * 区域选择器
     */
    private var areaPicker: OptionsPickerView<String>? = null

    /**
     * 状态选择器
     */
    private var statusPicker: OptionsPickerView<String>? = null

    /**
     * 物料类型选择器
     */
    private var materialTypePicker: OptionsPickerView<String>? = null

    /**
     * 已选择的区域
     */
    private var selectedArea: ShedResponse? = null

    /**
     * 已选择的物料类型
     */
    private var selectedMaterialType: MaterialTypeResponse? = null

    /**
     * 已选择状态
     */
    private var status: Int? = null

    /**
     * 已选择的时间
     */
    private var selectedTime: String? = null

    /**
     * 日期选择器
     */
    private var dateTimePicker: DateTimePickerDialog? = null
    /**
     * The container is cleared and refilled on every attach, so the lazily created row view models
     * are rebound rather than duplicated.
     */
    override fun onViewAttached(view: View) {
        initContent()
    }

    /**
     * 加载选项数据
     */
    fun loadOptions() {
        // 获取区域数据
        getShedData()
        // 获取物料类型
        getMaterialTypes()
    }

    /**
     * 添加布局内容
     */
    private fun addContent(model: ViewModel<*>) {
        // Each row is bound into llContent in call order, with this view model passed as the
        // parent.
        ViewModelBinder.bind(
            viewIF.binding.llContent,
            this@FarmRecordContentVModel,
            model
        )
    }

    /**
     * 创建区域vmodel
     */
    private fun createAreaVModel(): ItemFarmRecordSelectVModel {
        // The area row's value field is handed to showAreaPicker, which writes the chosen shed
        // name into it.
        val vModel = ItemFarmRecordSelectVModel(getString(R.string.str_area))
        vModel.selectAction = action@{
            if (areas.isEmpty()) {
                // With no areas yet, the load is started with picker display requested, and
                // getShedData re-runs this action once the list arrives.
                getShedData(true)
                return@action
            }
            showAreaPicker(vModel.value)
        }
        return vModel
    }

    /**
     * 创建物料选择vmodel
     */
    private fun createMaterialVModel(): ItemFarmRecordMaterialVModel {
        return ItemFarmRecordMaterialVModel().apply {
            // As for areas: with no types loaded (preload failed or still running), this fetches
            // them and the picker opens when they arrive.
            selectTypeAction = action@{
                if (materialTypes.isEmpty()) {
                    getMaterialTypes(true)
                    return@action
                }
                showMaterialTypePicker()
            }
            selectMaterialAction = {
                selectMaterial()
            }
        }
    }

    /**
     * 创建选择器
     */
    private fun createPicker(
        @StringRes titleId: Int,
        onSubmit: OnOptionsSelectListener,
        submitAction: () -> Unit,
        cancelAction: () -> Unit
    ): OptionsPickerView<String> {
        // The picker is built on the shared options layout, with title and button texts set from
        // string resources and non-cyclic wheels.
        return OptionsPickerBuilder(context, onSubmit)
            .setCyclic(false, false, false)
            .setLayoutRes(R.layout.view_pickerview_options) { view:View->
                view.findViewById<TextView>(R.id.tvTitle).text =
                    getString(titleId)
                // The confirm button runs submitAction, which in each caller calls returnData so
                // the picker reports the selected index to onSubmit, then dismisses it.
                view.findViewById<Button>(R.id.btnSubmit).apply {
                    text = getString(R.string.str_sure)
                    setOnClickListener {
                        submitAction.invoke()
                    }
                }
                view.findViewById<Button>(R.id.btnCancel).apply {
                    text = getString(R.string.str_cancel)
                    setOnClickListener {
                        cancelAction.invoke()
                    }
                }
            }
            .setLineSpacingMultiplier(2.3f)
            .setDividerColor(getColor(R.color.color_calendar_picker_divider))
            .setTextColorCenter(getColor(R.color.color_calendar_picker_selected))
            .setTextColorOut(getColor(R.color.color_calendar_picker_normal))
            .build()
    }

    /**
     * 创建状态vmodel
     */
    private fun createStatusVModel(): ItemFarmRecordSelectVModel {
        // The status row has no remote data, so its action always opens the picker directly.
        return ItemFarmRecordSelectVModel(getString(R.string.str_mission_status)).apply {
            selectAction = action@{
                showStatusPicker(this.value)
            }
        }
    }

    /**
     * 创建时间vmodel
     */
    private fun createTimeVModel(): ItemFarmRecordSelectVModel {
        // The time row opens the date-time dialog, which writes both selectedTime and the shown
        // text.
        return ItemFarmRecordSelectVModel(getString(R.string.str_record_time)).apply {
            selectAction = action@{
                showDateTimePickerDialog(this.value)
            }
        }
    }

    /**
     * 获取物料类型
     */
    private fun getMaterialTypes(isNeedShowPicker: Boolean = false) {
        // A user-triggered load gets the foreground transformer and a preload gets the background
        // one, so the two cases can present loading differently.
        val loadingTransformer = if (isNeedShowPicker) {
            ObservableTransformers.foreground<List<MaterialTypeResponse>>()
        } else {
            ObservableTransformers.background<List<MaterialTypeResponse>>()
        }
        CalendarServiceImpl.get()
            .getCalendarEventMaterialTypes().subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(loadingTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                materialTypes.clear()
                // The old list is replaced rather than extended, so repeated loads do not
                // duplicate types.
                materialTypes.addAll(list)
                if (isNeedShowPicker) {
                    // Only a load started from the material type row goes on to open the picker.
                    showMaterialTypePicker()
                }
            }.subscribe(Functions.emptyConsumer<List<MaterialTypeResponse>>(),
                ErrorConsumers.create("--getMaterialType--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 获取区域数据
     */
    private fun getShedData(isNeedShowPicker: Boolean = false) {
        val loadingTransformer = if (isNeedShowPicker) {
            ObservableTransformers.foreground<List<ShedResponse>>()
        } else {
            ObservableTransformers.background<List<ShedResponse>>()
        }
        CalendarServiceImpl.get()
            .getCalendarEventSheds()
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(loadingTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                areas.clear()
                // Areas are replaced wholesale, keeping picker indexes aligned with the latest
                // server list.
                areas.addAll(list)
                if (isNeedShowPicker) {
                    // Invoking the row action again lets it find areas filled and open the picker
                    // through the same path as a normal tap.
                    areaVModel.selectAction?.invoke()
                }
            }
            .subscribe(Functions.emptyConsumer<List<ShedResponse>>(),
                ErrorConsumers.create("--getShedData--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 初始化内容布局
     */
    private fun initContent() {
        viewIF.binding.llContent.removeAllViews()

        // A 12dp blank row leads the list, and the addContent order below is the on-screen order
        // of the form.
        addContent(ItemBlankVModel(height = R.dimen.dp_12))
        // 区域
        addContent(areaVModel)
        // 补充描述
        addContent(descVModel)
        // 图片
        addContent(pictureVModel)
        // 材料
        addContent(materialVModel)
        // 任务状态
        addContent(statusVModel)
        // 执行时间
        addContent(timeVModel)
    }

    /**
     * 提交记录
     */
    private fun requestSubmitRecord(request: AddCalendarEventRequest) {
        CalendarServiceImpl.get()
            .addCalendarEvent(request)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The toast, callback and broadcast run only when the service call emits a
                // response; errors go to the error consumer instead.
                ToastUtil.show(R.string.str_submit_complete)
                submitCallback?.invoke()
                // The event carries the record's executeTime string, in the seconds-padded form
                // built by the date-time dialog.
                RxBus.get().post("event_submit_farm_record", request.executeTime)
            }
            .doFinally {
                // doFinally closes the loading dialog shown by onSubmitRecord whether the call
                // succeeds, fails or is disposed.
                LoadingManager.dismissLoading()
            }
            .subscribe(Functions.emptyConsumer<CalendarRecordResponse>(),
                ErrorConsumers.create("--requestSubmitRecord--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 选择物料
     */
    private fun selectMaterial() {
        // Materials are listed per type, so a type must be picked before the material list can be
        // opened.
        if (selectedMaterialType == null) {
            ToastUtil.show(R.string.str_material_type_hint)
            return
        }
        selectMaterialAction?.invoke(selectedMaterialType!!.code.toString(), selectedMaterials)
    }

    /**
     * 显示区域选择器
     */
    private fun showAreaPicker(areaField: ObservableField<String>) {
        // The picker is created once, and its option names are copied from areas at that moment;
        // onSubmit maps the chosen index back into areas by position.
        if (areaPicker == null) {
            areaPicker = createPicker(
                onSubmit = { options, _, _, _ ->
                    val area = areas[options]
                    selectedArea = area
                    areaField.set(area.name)
                },
                titleId = R.string.str_area,
                submitAction = { areaPicker?.returnData();areaPicker?.dismiss() },
                cancelAction = { areaPicker?.dismiss() }
            )
            val options = ArrayList<String>(areas.size)
            for (area in areas) {
                options.add(area.name)
            }
            areaPicker!!.setPicker(options)
        }
        areaPicker!!.show()
    }

    /**
     * 时间选择
     */
    private fun showDateTimePickerDialog(textField: ObservableField<String>) {
        // One dialog is created and reused, keeping its listener that writes selectedTime and the
        // row text.
        if (dateTimePicker == null) {
            dateTimePicker = DateTimePickerDialog(context) { date ->
                val year = date.get(Calendar.YEAR)
                // For example, 5 March 2024 at 09:07 gives selectedTime "2024-03-05 09:07:00" and
                // the row shows "2024-03-05 09:07".
                val month = date.get(Calendar.MONTH) + 1
                val day = date.get(Calendar.DAY_OF_MONTH)
                val hour = date.get(Calendar.HOUR_OF_DAY)
                val minute = date.get(Calendar.MINUTE)
                // The stored time carries seconds fixed at 00, in Latin digits for the server,
                // while the shown text stops at minutes. Calendar.MONTH is zero-based, hence the
                // +1 above, so March is written as 03.
                selectedTime = Formatter(Locale.US)
                    .format("%04d-%02d-%02d %02d:%02d:00", year, month, day, hour, minute)
                    .toString()
                textField.set(
                    Formatter(Locale.getDefault())
                        .format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute)
                        .toString()
                )
            }
        }
        dateTimePicker!!.show()
    }

    /**
     * 显示物料类型选择器
     */
    private fun showMaterialTypePicker() {
        // Created on first use, and its option names are taken from materialTypes as they are at
        // that moment.
        if (materialTypePicker == null) {
            materialTypePicker = createPicker(
                onSubmit = { options, _, _, _ ->
                    selectedMaterialType = materialTypes[options]
                    materialVModel.updateType(selectedMaterialType!!.name)
                    selectedMaterials.clear()
                },
                titleId = R.string.str_material_type,
                submitAction = { materialTypePicker?.returnData();materialTypePicker?.dismiss() },
                cancelAction = { materialTypePicker?.dismiss() }
            )
            val options = ArrayList<String>(materialTypes.size)
            for (item in materialTypes) {
                options.add(item.name)
            }
            materialTypePicker!!.setPicker(options)
        }
        materialTypePicker!!.show()
    }

    /**
     * 任务状态选择
     */
    private fun showStatusPicker(statusField: ObservableField<String>) {
        // The list is rebuilt on every call, and its order defines the stored status: index 0 is
        // not complete and index 1 is completed.
        val statusList = arrayListOf(
            getString(R.string.str_not_complete),
            getString(R.string.str_completed)
        )
        if (statusPicker == null) {
            statusPicker = createPicker(
                onSubmit = { options, _, _, _ ->
                    statusField.set(statusList[options])
                    status = options
                },
                titleId = R.string.str_mission_status,
                submitAction = { statusPicker?.returnData();statusPicker?.dismiss() },
                cancelAction = { statusPicker?.dismiss() }
            )
        }
        // Items are only set while the row is still blank; once a value is shown the picker keeps
        // the items it already has.
        if (statusField.get().isNullOrBlank()) {
            statusPicker!!.setPicker(statusList)
        }
        statusPicker!!.show()
    }

    /**
     * 上传图片
     */
    private fun uploadImages(request: AddCalendarEventRequest) {
        // Without pictures the record is posted at once with no images set on the request.
        if (pictureVModel.isEmpty()) {
            requestSubmitRecord(request)
        } else {
            // A picture that can't be read or compressed ends the submit as a failed upload does.
            lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                LoadingManager.dismissLoading()
                ErrorConsumers.create("--uploadImages--").accept(e)
            }) {
                // Compression runs in the coroutine one picture at a time, and any failure here
                // goes to the exception handler above.
                val uploadModels = pictureVModel.getUploadVModels()
                val compressed = uploadModels.map {
                    val originFile = UriFileConverter.uri2File(it.uri)
                    Compressor.compress(context, originFile)
                }
                // One upload stream per picture, kept in the same order as uploadModels and
                // compressed.
                val uploadRequestList = ArrayList<Observable<String>>(uploadModels.size)
                uploadModels.forEachIndexed { index, uploadModel ->
                    uploadRequestList.add(MediaUploader.uploadMedia(compressed[index])
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { LoadingManager.dismissLoading() }
                        .doOnNext {
                            // Each returned URL is written onto its own upload model, so the order
                            // of images matches the order of pictures, not the order in which
                            // uploads finish.
                            uploadModel.uploadUrl = it
                        }
                    )
                }
                // zip emits only after every upload has emitted, and one failed upload errors the
                // whole zip, so the record is never posted with some pictures missing.
                Observable.zip(uploadRequestList) { }
                    .doOnNext {
                        // The non-null assertion depends on every doOnNext above having stored its
                        // URL before zip fires.
                        request.images = uploadModels.map { it.uploadUrl!! }
                        // 全部上传成功后提交数据
                        requestSubmitRecord(request)
                    }
                    .doOnError {
                        // Closes the loading dialog when an upload fails, because
                        // requestSubmitRecord, whose doFinally would close it, is never reached.
                        LoadingManager.dismissLoading()
                    }
                    .subscribe(
                        Functions.emptyConsumer(),
                        ErrorConsumers.create("--uploadImages--")
                    )
                    .addTo(lifecycleComposite)
            }
        }
    }

    /**
     * 提交记录
     */
    fun onSubmitRecord() {
        // Checks run in form order and stop at the first failure with its hint toast, before any
        // loading dialog is shown.
        if (areaVModel.isEmpty() || selectedArea == null) {
            ToastUtil.show(R.string.str_area_hint)
            return
        }
        // 校验用料
        if (materialVModel.isUsed.get()) {
            // Material checks apply only when the usage switch is on; with it off, type and
            // materials may stay empty.
            if (selectedMaterialType == null) {
                ToastUtil.show(R.string.str_material_type_hint)
                return
            } else if (selectedMaterials.isEmpty()) {
                ToastUtil.show(R.string.str_use_material_hint)
                return
            }
        }

        if (statusVModel.isEmpty() || status == null) {
            ToastUtil.show(R.string.str_mission_status_hint)
            return
        }

        if (timeVModel.isEmpty() || selectedTime == null) {
            ToastUtil.show(R.string.str_record_time_hint)
            return
        }

        // From here on, the loading dialog is closed by requestSubmitRecord's doFinally or by the
        // upload error handlers.
        LoadingManager.showLoadingById(context, R.string.str_loading)

        val isUsingMaterial = materialVModel.isUsed.get()

        // The non-null assertions rely on the checks above having rejected a missing time, area or
        // status.
        val request = AddCalendarEventRequest(
            content = descVModel.getInput(),
            executeTime = selectedTime!!,
            taskId = taskId,
            isMaterial = isUsingMaterial,
            shedId = selectedArea!!.id,
            status = status!!
        )

        // 用料时才放materials
        if (isUsingMaterial) {
            // Each selected material becomes one request entry, and a null quantity is sent as an
            // empty dosage string.
            request.materials = selectedMaterials.map {
                AddCalendarEventMaterialRequest(
                    dosage = it.quantity ?: "",
                    materialId = it.id,
                    materialType = it.type
                )
            }
        }

        // 上传图片
        uploadImages(request)
    }
}
