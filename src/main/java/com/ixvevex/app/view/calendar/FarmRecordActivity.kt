/*
 * Opens the farm record form; start() puts the optional task id under the "data" extra and
 * createViewModel reads it back from the same key.
 */
package com.ixvevex.app.view.calendar

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.calendar.ActivityFarmRecordVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

/**
 * Adds a farm record, for a farmer task when a task id is given.
 */
class FarmRecordActivity : AppCoreVModelActivity<ActivityFarmRecordVModel>() {
    override fun createViewModel(): ActivityFarmRecordVModel {
        // Null when started without a task id, and handed on as null rather than emptied.
        return ActivityFarmRecordVModel(intent.getStringExtra("data"))
    }

    override fun onViewAttached(viewModel: ActivityFarmRecordVModel) {
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, taskId: String? = null) {
            val intent = Intent(context, FarmRecordActivity::class.java)
            intent.putExtra("data", taskId)
            context.startActivity(intent)
        }
    }
}
