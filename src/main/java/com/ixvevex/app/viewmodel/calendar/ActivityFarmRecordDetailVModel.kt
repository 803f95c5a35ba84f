/*
 * Hosts the farm record detail page for one record id: a title header is bound above the content
 * view, and a page loading view covers it from attachment until the content view model calls back.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import android.view.ViewGroup
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ViewFarmRecordDetailContentBinding
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel
import app.ui.ViewIF

/**
 * 日历记录详情界面
 */
class ActivityFarmRecordDetailVModel(
    private val recordId: String,
) : HeaderContentFooterVModel<ViewIF<FrameHeaderContentFooterBinding>, FarmRecordDetailContentVModel, ViewFarmRecordDetailContentBinding>() {

    override val contentLayoutId = R.layout.view_farm_record_detail_content

    /**
     * Built on first access, so every read of contentViewModel returns the same instance.
     */
    private val lazyContentViewModel by lazy {
        // The content model is given hideLoadingView as its callback, so it decides when the
        // loading view shown in onViewAttached disappears.
        FarmRecordDetailContentVModel(
            recordId,
            { hideLoadingView() },
        )
    }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    override val contentViewModel: FarmRecordDetailContentVModel
        get() = lazyContentViewModel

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
        showLoadingView()
    }
}
