/*
 * Opens one farmer task's page; start() stores name and id under separate "name" and "id" extras,
 * and createViewModel passes them as id then name, the reverse of start's parameter order.
 */
package com.ixvevex.app.view.calendar

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.calendar.ActivityPlantMatterDetailVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

/**
 * Shows one farmer task, titled with its name.
 */
class PlantMatterDetailActivity : AppCoreVModelActivity<ActivityPlantMatterDetailVModel>() {
    override fun createViewModel(): ActivityPlantMatterDetailVModel {
        // Missing extras become empty strings rather than null.
        return ActivityPlantMatterDetailVModel(intent.getStringExtra("id").orEmpty(), intent.getStringExtra("name").orEmpty())
    }

    override fun onViewAttached(viewModel: ActivityPlantMatterDetailVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, name: String, id: String) {
            val intent = Intent(context, PlantMatterDetailActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
