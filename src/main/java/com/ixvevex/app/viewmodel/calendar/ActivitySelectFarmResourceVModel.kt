/*
 * Shows a paged, searchable list of materials for one typeId and lets the user pick materials and
 * set quantities, then returns the picks to the calling activity. The selectedMaterials list is
 * shared state: it marks rows as selected when they are built, each row's toggle adds to it or
 * removes from it, and the save button checks it and sends it back. Loads run when the view
 * attaches, on pull-to-refresh, on load-more and on each search. Refresh and search reset paging
 * first, so their results replace the list instead of being appended to it.
 */
package com.ixvevex.app.viewmodel.calendar

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.error.ErrorConsumers
import app.helper.ToastUtil
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.ui.ViewIF
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.MaterialResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import service.CalendarServiceImpl
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class ActivitySelectFarmResourceVModel(
    private val typeId: String,
    private val selectedMaterials: ArrayList<MaterialResponse>? = ArrayList()
) :
    HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(), IPagingHandler {
    /**
     * Stays null until the first search, then is sent with every later request, including refresh
     * and load-more.
     */
    private var keyword: String? = null
    /**
     * Holds the paging state, 20 rows per page; loadData reads nextPage(), refresh and search call
     * pageReset(), and isFirstPage() decides whether old rows are cleared.
     */
    override val pageHelper: PagingHelper by lazy {
        PagingHelper().apply {
            setPageSize(20)
        }
    }

    override fun initRecycleView(view: RecyclerView) {
        super.initRecycleView(view)
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the row at adapter position 0 gets a dp_7 top gap, so the other rows keep
                // their normal spacing.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getDimensionPixelOffset(R.dimen.dp_7)
                }
            }
        })
    }

    override fun initFooter(footer: () -> ViewGroup) {
        super.initFooter(footer)
        ViewModelBinder.bind(
            footer.invoke(), this,
            createSaveButtonVModel()
        )
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        val group = header.invoke()
        ViewModelBinder.apply {

            // 顶栏标题
            bind(
                group, this@ActivitySelectFarmResourceVModel,
                HeaderTitleVModel.create(
                    getViewIF().activity,
                    getString(R.string.str_pick_material)
                )
            )
            // 搜索栏
            bind(
                group, this@ActivitySelectFarmResourceVModel,
                createSearchBarVModel()
            )
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        pageHelper.pageReset()
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadData()
    }


    private fun createOptionVModel(
        response: MaterialResponse
    ): ItemSelectFarmResourceVModel {
        // Matches by id, so a row fetched from the server shows as selected when the list has an
        // entry with the same id, even if it is a different object.
        val selected = selectedMaterials?.firstOrNull { material -> material.id == response.id }
        val itemSelectFarmResourceVModel = ItemSelectFarmResourceVModel(response)
        // The toggle adds or removes this row's own response object, keeping selectedMaterials in
        // step with what is checked on screen.
        itemSelectFarmResourceVModel.selectAction = { vm ->
            if (vm.isSelected.get()) {
                selectedMaterials?.add(response)
            } else
                selectedMaterials?.remove(response)
        }
        // Restores the earlier pick by copying its quantity into the row and into the response as
        // well, so the response carries that quantity if it is added to the list again.
        selected?.let {
            itemSelectFarmResourceVModel.apply {
                isSelected.set(true)
                quantity.set(it.quantity)
                response.quantity = it.quantity
            }
        }
        return itemSelectFarmResourceVModel
    }

    /**
     * 保存按钮VModel
     */
    private fun createSaveButtonVModel(): TextViewModel {
        val vModel = TextViewModel()
        vModel.apply {
            heightRes(R.dimen.dp_44)
            gravity(Gravity.CENTER)
            text(getString(R.string.str_save))
            textSizeRes(R.dimen.font_16)
            textColorRes(R.color.color_calendar_record_submit)
            marginHorizontalRes(R.dimen.dp_16)
            marginBottomRes(R.dimen.dp_22)
            backgroundDrawableRes(R.drawable.ripple_submit_farm_record_button)
            click {
                // The empty-list check runs before the blank-quantity check; each shows a toast
                // and returns, so the screen stays open until both checks pass.
                if (selectedMaterials.isNullOrEmpty()) {
                    ToastUtil.show(R.string.str_use_material_hint)
                    return@click
                }
                if (selectedMaterials.any { it.quantity.isNullOrBlank() }) {
                    ToastUtil.show(R.string.str_material_quantity_hint)
                    return@click
                }
                confirmMaterial()
            }
        }
        return vModel
    }

    /**
     * 确认所选物料
     */
    private fun confirmMaterial() {
        val result = Intent()
        // The caller reads the picks under the "data" key once RESULT_OK is set.
        result.putParcelableArrayListExtra("data", selectedMaterials)
        getViewIF().activity.setResult(Activity.RESULT_OK, result)
        getViewIF().activity.finish()
    }

    /**
     * 搜索栏VModel
     * @return ResourceSearchBarVModel
     */
    private fun createSearchBarVModel(): ResourceSearchBarVModel {
        val searchBarVModel = ResourceSearchBarVModel()
        // Resetting the page makes the next load count as the first page, so rows from the old
        // keyword are cleared rather than kept above the new ones.
        searchBarVModel.searchAction = {
            keyword = it
            pageHelper.pageReset()
            loadData()
        }
        return searchBarVModel
    }

    override fun onViewAttached(view: View) {
        loadData()
    }

    /**
     * Fetches the next page on the io scheduler, turns each content entry into a row on the main
     * thread and collects them into one list, so the adapter is updated once per page; the
     * subscription ends with the lifecycle.
     */
    private fun loadData() {
        CalendarServiceImpl.get().getCalendarEventMaterials(
            pageHelper.nextPage(),
            pageHelper.pageSize(), typeId, keyword
        ).subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(this))
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.content }
            .map { createOptionVModel(it) }
            .toList()
            .doOnSuccess {
                adapter.apply {
                    // Example: a search resets paging, the load fetches the first page and
                    // isFirstPage() is true, so old rows are cleared; a load-more fetches the
                    // following page and appends to the rows already shown.
                    if (pageHelper.isFirstPage()) clear()
                    addAll(it)
                    notifyDataChangedByDiffUtil()
                }
            }
            .doFinally {
                // Runs after success and after failure alike, so the empty view and the load-more
                // footer are updated even when the request fails.
                toggleEmptyView()
                finishLoadMore(pageHelper.isLastPage())
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadData--"))
            .addTo(lifecycleComposite)
    }
}
