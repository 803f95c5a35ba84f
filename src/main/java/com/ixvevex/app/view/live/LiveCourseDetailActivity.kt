/*
 * Shows one live course: start passes the course id as the string extra "data", createViewModel
 * reads it back, and back presses are handed to the view model.
 */
package com.ixvevex.app.view.live

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.live.ActivityLiveCourseDetailVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

class LiveCourseDetailActivity : AppCoreVModelActivity<ActivityLiveCourseDetailVModel>() {
    override fun createViewModel(): ActivityLiveCourseDetailVModel {
        // A missing extra becomes an empty string rather than null.
        return ActivityLiveCourseDetailVModel(intent.getStringExtra("data") ?: "")
    }

    override fun onBackPressed() {
        // super is not called here, so leaving the screen depends on onBackClick.
        viewModel.onBackClick()
    }

    override fun onViewAttached(viewModel: ActivityLiveCourseDetailVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, courseId: String) {
            val intent = Intent(context, LiveCourseDetailActivity::class.java)
            intent.putExtra("data", courseId)
            context.startActivity(intent)
        }
    }
}
