/*
 * Opens a teacher's page; start() puts the teacher id as a Long under "data" and createViewModel
 * reads it with getLongExtra, so both sides must keep it a Long.
 */
package com.ixvevex.app.view.classroom

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.classroom.ActivityTeacherDetailsVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * A teacher's page (introduction and courses) for the teacher id passed under the "data" extra.
 */
class TeacherDetailsActivity : AppCoreVModelActivity<ActivityTeacherDetailsVModel>() {
    override fun createViewModel(): ActivityTeacherDetailsVModel {
        // A missing extra yields 0, which the view model receives as the id.
        return ActivityTeacherDetailsVModel(intent.getLongExtra("data", 0L))
    }

    override fun onViewAttached(viewModel: ActivityTeacherDetailsVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: Long) {
            val intent = Intent(context, TeacherDetailsActivity::class.java)
            // The Long id picks the long putExtra overload; an Int or String stored here would
            // make getLongExtra return the default 0.
            intent.putExtra("data", id)
            context.startActivity(intent)
        }
    }
}
