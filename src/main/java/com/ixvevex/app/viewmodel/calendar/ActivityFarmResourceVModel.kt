/*
 * Lists a fixed set of record materials under a title header: each response is wrapped in an item
 * view model when the view attaches, refresh and load-more are switched off, and only the first
 * row gets extra top spacing.
 */
package com.ixvevex.app.viewmodel.calendar

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CalendarRecordMaterialResponse
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import app.ui.ViewIF

/**
 * 种植工作记录中showMaterial的资源列表界面
 */
class ActivityFarmResourceVModel(
    private val material: List<CalendarRecordMaterialResponse>?,
) : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>() {

    private fun initContent() {
        // A null list leaves the adapter as it was.
        material?.also {
            val viewModels = it.map { response ->
                ItemFarmResourceVModel(response)
            }
            // The adapter is cleared before adding, so attaching again replaces the rows instead
            // of duplicating them.
            adapter.clear()
            adapter.addAll(viewModels)
            // Row updates are left to the adapter's DiffUtil-based notify after the full
            // replacement.
            adapter.notifyDataChangedByDiffUtil()
        }
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        HeaderTitleVModel.create(
            viewIF.activity,
            getString(R.string.str_show_material)
        ).also {
            ViewModelBinder.bind(header(), this, it)
        }
    }

    override fun initRecycleView(view: RecyclerView) {
        super.initRecycleView(view)
        view.addItemDecoration(
            object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only position 0 gets the extra top offset; later rows keep the base offsets.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = getDimensionPixelOffset(R.dimen.dp_7)
                    }
                }
            }
        )
    }

    override fun initSmartRefreshConfig(smartRefresh: SmartRefreshLayout) {
        super.initSmartRefreshConfig(smartRefresh)
        // Both gestures are off because the list comes entirely from the constructor and nothing
        // here fetches more.
        smartRefresh.setEnableRefresh(false)
        smartRefresh.setEnableLoadMore(false)
    }

    override fun onViewAttached(view: View) {
        initContent()
    }
}
