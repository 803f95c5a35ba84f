/*
 * Dialog view model that shows the given course types in a three-column vertical grid and ticks
 * the ones found in the cached selection under "interest_category_selected". As the user toggles
 * items, it keeps the ticked item view models in selectedVModels. When the view attaches, initView
 * binds the grid into the dialog layout, and initData then fills the adapter. Confirm refuses an
 * empty selection; otherwise it writes the chosen types back to the same cache key as JSON, passes
 * them to confirmAction and dismisses the dialog. refreshDataStatus re-syncs the ticks with the
 * cache when the dialog is shown again.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.ixvevex.app.databinding.DialogInterestedCategoryBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseTypeResponse
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.binding.ViewModelBinder
import app.helper.ToastUtil
import app.ui.BindingHolder
import app.ui.DialogViewIF
import config.ConfigStore
import json.JsonHelper

/**
 * 选择你感兴趣的分类
 */

class DialogInterestedCategoryVModel(
    private val data: List<CourseTypeResponse>,
    private val confirmAction: ((List<CourseTypeResponse>) -> Unit)?
) : ViewModel<DialogViewIF<DialogInterestedCategoryBinding>>() {

    override fun getLayoutId(): Int = R.layout.dialog_interested_category

    val cancelVisible = ObservableBoolean(true)

    private val contentVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        // Built lazily on first access, which happens in initView after the view is attached, so
        // context is available by then.
        RecyclerVModel.gridLayout(context, 3, RecyclerView.VERTICAL, 0)
    }

    /**
     * Intended to hold the item view models whose isSelected flag is true; every path below
     * changes the flag and this list together.
     */
    private val selectedVModels = arrayListOf<ItemInterestedCategoryVModel>()


    /**
     * create
     */
    private fun createCategoryVModel(type: CourseTypeResponse, selected: Boolean): ItemInterestedCategoryVModel {
        return ItemInterestedCategoryVModel(type).let {
            if (selected) {
                it.isSelected.set(true)
                selectedVModels.add(it)
            } else {
                it.isSelected.set(false)
            }
            // Tapping an item flips its flag and moves it into or out of selectedVModels in the
            // same step, so confirm sees exactly the ticked items.
            it.selectAction = {
                if (it.isSelected.get()) {
                    it.isSelected.set(false)
                    selectedVModels.remove(it)
                } else {
                    it.isSelected.set(true)
                    selectedVModels.add(it)
                }
            }
            it
        }
    }

    /**
     * 获取已选分类的缓存
     */
    private fun getSelectedCategoryCache(): List<CourseTypeResponse>? {
        val value = ConfigStore.get("interest_category_selected")
        // A missing or blank cache gives null, which initData treats as nothing selected.
        return if (value.isNullOrBlank().not()) {
            JsonHelper.fromJson(value, object : TypeToken<List<CourseTypeResponse>>() {}.type)
        } else {
            null
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val selectedCache = getSelectedCategoryCache()
        contentVModel.adapter.addAll(data.map { item ->
            val selected = selectedCache?.let {
                // Matching is by id, so a cached entry with different fields still ticks the item;
                // for example, cached ids 2 and 5 tick only the items with those ids.
                it.isNotEmpty() && it.find { it.id == item.id } != null
            } ?: false
            createCategoryVModel(item, selected)
        })
        contentVModel.adapter.notifyDataChangedByDiffUtil()
    }

    private fun initView() {
        contentVModel.marginTopRes(R.dimen.dp_3)
        contentVModel.marginHorizontalRes(R.dimen.dp_12)
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, contentVModel)
    }

    /**
     * 取消
     */
    fun onCancelClick(view: View) {
        viewIF.dialog.cancel()
    }

    /**
     * 确定
     */
    fun onConfirmClick(view: View) {
        // With nothing ticked, a hint is shown, the dialog stays open and the cache is left
        // unchanged.
        if (selectedVModels.isEmpty()) {
            ToastUtil.show(R.string.str_select_interested_category_hint)
            return
        }
        selectedVModels.map { it.type }.apply {
            // Each chosen type gets select = true before serialising, so the stored JSON carries
            // the flag.
            forEach { it.select = true }
        }.also { list ->
            ConfigStore.put("interest_category_selected", JsonHelper.toJson(list))
            confirmAction?.invoke(list)
            viewIF.dialog.dismiss()
        }
    }

    override fun onViewAttached(view: View) {
        initView()
        initData()
    }

    fun refreshDataStatus() {
        val selectedCache = getSelectedCategoryCache()
        // With no cached selection, the current ticks are left as they are.
        if (selectedCache.isNullOrEmpty()) {
            return
        }
        // Ticks left from the last showing go with the list, so flags and list stay in step.
        selectedVModels.forEach { it.isSelected.set(false) }
        selectedVModels.clear()
        val vmodels = contentVModel.adapter.filterIsInstance<ItemInterestedCategoryVModel>()
        // This uses contains, so it relies on the type's equals rather than the id comparison that
        // initData uses.
        vmodels.filter { selectedCache.contains(it.type) }.forEach { vmodel ->
            vmodel.isSelected.set(true)
            selectedVModels.add(vmodel)
        }
    }


}
