/*
 * Opens one farm record's detail page; start() writes the record id under "data" and
 * createViewModel reads it from that same key.
 */
package com.ixvevex.app.view.calendar

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.calendar.ActivityFarmRecordDetailVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

/**
 * Shows one farm record.
 */
class FarmRecordDetailActivity : AppCoreVModelActivity<ActivityFarmRecordDetailVModel>() {
    override fun createViewModel(): ActivityFarmRecordDetailVModel {
        // A missing extra becomes an empty id rather than null, since the view model takes a
        // non-null String.
        return ActivityFarmRecordDetailVModel(intent.getStringExtra("data").orEmpty())
    }

    override fun onViewAttached(viewModel: ActivityFarmRecordDetailVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, recordId: String) {
            val intent = Intent(context, FarmRecordDetailActivity::class.java)
            intent.putExtra("data", recordId)
            context.startActivity(intent)
        }
    }
}
