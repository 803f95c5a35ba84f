/*
 * Hosts the course list screen: createViewModel supplies a new MyCourseVModel, and onViewAttached
 * adds nothing.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.MyCourseVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * The courses I learned.
 */
class MyCourseActivity : AppCoreVModelActivity<MyCourseVModel>() {
    override fun createViewModel(): MyCourseVModel {
        return MyCourseVModel()
    }

    override fun onViewAttached(viewModel: MyCourseVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, MyCourseActivity::class.java))
        }
    }
}
