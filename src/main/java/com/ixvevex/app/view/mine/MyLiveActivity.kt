package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.ActivityMyLiveVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * The anchor's live (id and chat group under the "id" and "group" extras); back while pushing
 * asks to end the live first.
 */
class MyLiveActivity : AppCoreVModelActivity<ActivityMyLiveVModel>() {
    override fun createViewModel(): ActivityMyLiveVModel {
        return ActivityMyLiveVModel(intent.getStringExtra("id").orEmpty(), intent.getStringExtra("group").orEmpty())
    }

    override fun onViewAttached(viewModel: ActivityMyLiveVModel) {
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, liveId: String, groupId: String) {
            context.startActivity(Intent(context, MyLiveActivity::class.java).putExtra("id", liveId).putExtra("group", groupId))
        }
    }
}
