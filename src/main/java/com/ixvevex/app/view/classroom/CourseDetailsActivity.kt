package com.ixvevex.app.view.classroom

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.classroom.ActivityCourseDetailsVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * A course: its video, title, teachers, catalog and description, for the course id passed under the "data" extra.
 */
class CourseDetailsActivity : AppCoreVModelActivity<ActivityCourseDetailsVModel>() {
    override fun createViewModel(): ActivityCourseDetailsVModel {
        return ActivityCourseDetailsVModel(intent.getStringExtra("data").orEmpty())
    }

    override fun onViewAttached(viewModel: ActivityCourseDetailsVModel) {
    }

    override fun onBackPressed() {
        // Back first leaves the full-screen video; only then does it close the page.
        if (viewModel.isFullScreen()) {
            viewModel.exitVideo()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, CourseDetailsActivity::class.java)
            intent.putExtra("data", id)
            context.startActivity(intent)
        }
    }
}
