/*
 * Opens the live course screen; it carries no extras, so createViewModel builds its view model
 * with no arguments and start needs only a context.
 */
package com.ixvevex.app.view.live

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.live.ActivityLiveCourseVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

class LiveCourseActivity : AppCoreVModelActivity<ActivityLiveCourseVModel>() {
    override fun createViewModel(): ActivityLiveCourseVModel {
        return ActivityLiveCourseVModel()
    }

    override fun onViewAttached(viewModel: ActivityLiveCourseVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LiveCourseActivity::class.java)
            context.startActivity(intent)
        }
    }
}
