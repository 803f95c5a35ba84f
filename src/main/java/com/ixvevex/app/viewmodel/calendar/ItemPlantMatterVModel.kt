/*
 * List-row view model for one task. info is filled once at construction from a string resource
 * holding the task's shedName and require, with an empty string when require is null, so later
 * changes to task do not show. A click opens PlantMatterDetailActivity with the task's name and
 * its id as text.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemPlantMatterBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.TaskResponse
import com.ixvevex.app.view.calendar.PlantMatterDetailActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

/**
 * @描述: 植物事务item
 */
class ItemPlantMatterVModel(val task: TaskResponse) :
    ViewModel<BindingViewIF<ItemPlantMatterBinding>>(),
    ItemModel<ItemPlantMatterVModel> {

    val info = ObservableField(formatInfo())

    private fun formatInfo(): String {
        return getString(
            R.string.str_task_info_value,
            task.shedName,
            task.require ?: ""
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.item_plant_matter
    }

    override fun getItem(): ItemPlantMatterVModel {
        return this
    }

    override fun itemEquals(t: ItemPlantMatterVModel): Boolean {
        return this == t
    }

    override fun onViewAttached(view: View) {
    }

    fun onClick(view: View) {
        PlantMatterDetailActivity.start(context, task.name, task.id.toString())
    }
}
