/*
 * Hosts the live picker: createViewModel supplies a new ActivitySelectLiveVModel, and
 * onViewAttached adds nothing of its own.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.ActivitySelectLiveVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Lives I can start, to pick one.
 */
class SelectLiveActivity : AppCoreVModelActivity<ActivitySelectLiveVModel>() {
    override fun createViewModel(): ActivitySelectLiveVModel {
        return ActivitySelectLiveVModel()
    }

    override fun onViewAttached(viewModel: ActivitySelectLiveVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, SelectLiveActivity::class.java))
        }
    }
}
