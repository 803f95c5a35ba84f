/*
 * Drives the new farm record page: the content view model is wired to open the material picker and
 * to finish the activity once a record is submitted, and a footer button triggers that submission.
 * Materials chosen in the picker are written back into the list the content model passed in, and
 * on attach the options are loaded between showing and hiding the loading view.
 */
package com.ixvevex.app.viewmodel.calendar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ViewFarmRecordContentBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.MaterialResponse
import com.ixvevex.app.view.calendar.SelectFarmResourceActivity
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import app.ui.ViewIF

/**
 * 日历新增记录界面
 */
class ActivityFarmRecordVModel(
    private val taskId: String?,
) : HeaderContentFooterVModel<ViewIF<FrameHeaderContentFooterBinding>, FarmRecordContentVModel, ViewFarmRecordContentBinding>() {

    override val contentLayoutId = R.layout.view_farm_record_content

    private val lazyContentViewModel by lazy {
        createContentVModel()
    }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    private fun createContentVModel(): FarmRecordContentVModel {
        // Both hooks are set inside apply before the lazy delegate returns, so the content model
        // is never handed out without them.
        return FarmRecordContentVModel(taskId).apply {
            selectMaterialAction = this@ActivityFarmRecordVModel::selectFarmMaterials
            submitCallback = {
                this@ActivityFarmRecordVModel.viewIF.activity.finish()
            }
        }
    }

    private fun createFooterVModel(): TextViewModel {
        return TextViewModel().apply {
            heightRes(R.dimen.dp_44)
            gravity(Gravity.CENTER)
            text(getString(R.string.str_submit))
            textSizeRes(R.dimen.font_16)
            textColorRes(R.color.color_calendar_record_submit)
            marginHorizontalRes(R.dimen.dp_16)
            marginBottomRes(R.dimen.dp_24)
            backgroundDrawableRes(R.drawable.ripple_submit_farm_record_button)
            // Submission goes to the content model; the activity finishes when that model invokes
            // submitCallback.
            click {
                contentViewModel.onSubmitRecord()
            }
        }
    }

    /**
     * 选择种植资料
     */
    private fun selectFarmMaterials(
        code: String,
        selectedMaterials: ArrayList<MaterialResponse>,
    ) {
        // The picker's result updates the passed list in place rather than returning a new one, so
        // the content model sees the change through its own reference.
        viewIF.resultLauncher.launch(SelectFarmResourceActivity.newIntent(getContext(), code, selectedMaterials)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val outSelectedMaterials =
                    result.data?.getParcelableArrayListExtra<MaterialResponse>("data")
                // A cancelled picker, a missing extra or an empty list leaves the previous
                // selection untouched; returning zero items cannot clear three already chosen.
                if (outSelectedMaterials != null && outSelectedMaterials.isNotEmpty()) {
                    selectedMaterials.clear()
                    selectedMaterials.addAll(outSelectedMaterials)
                }
            }
        }
    }

    override val contentViewModel: FarmRecordContentVModel
        get() = lazyContentViewModel

    /**
     * The footer view model is created anew each time initFooter runs.
     */
    override fun initFooter(footer: () -> ViewGroup) {
        super.initFooter(footer)
        ViewModelBinder.bind(footer(), this, createFooterVModel())
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        HeaderTitleVModel.create(
            viewIF.activity,
            R.string.str_farm_record
        ).also {
            ViewModelBinder.bind(header(), this, it)
        }
    }

    override fun onViewAttached(view: View) {
        // hideLoadingView runs as soon as loadOptions returns.
        showLoadingView()
        contentViewModel.loadOptions()
        hideLoadingView()
    }
}
