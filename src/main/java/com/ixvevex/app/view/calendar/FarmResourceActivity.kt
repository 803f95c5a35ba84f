/*
 * Shows a farm record's materials; start() turns the list into a JSON string under "data" and
 * createViewModel parses it back, so both ends rely on JsonHelper round-tripping
 * CalendarRecordMaterialResponse.
 */
package com.ixvevex.app.view.calendar

import android.content.Context
import android.content.Intent

import com.ixvevex.app.http.response.CalendarRecordMaterialResponse
import com.ixvevex.app.viewmodel.calendar.ActivityFarmResourceVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import json.JsonHelper

/**
 * Lists the materials a farm record used; they travel as JSON in the intent.
 */
class FarmResourceActivity : AppCoreVModelActivity<ActivityFarmResourceVModel>() {
    override fun createViewModel(): ActivityFarmResourceVModel {
        // Parsed as an array, then turned into a List for the view model.
        val materials = JsonHelper.fromJson(intent.getStringExtra("data"), Array<CalendarRecordMaterialResponse>::class.java)
        return ActivityFarmResourceVModel(materials.toList())
    }

    override fun onViewAttached(viewModel: ActivityFarmResourceVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, materials: List<CalendarRecordMaterialResponse>?) {
            val intent = Intent(context, FarmResourceActivity::class.java)
            // A null list is sent as an empty JSON array, so this launcher always passes a
            // parseable string.
            intent.putExtra("data", JsonHelper.toJson(materials.orEmpty()))
            context.startActivity(intent)
        }
    }
}
