/*
 * Opens a screen for one knowledge circle: launch puts the circle id into the intent under the
 * "data" key, and createViewModel reads it back to build the view model.
 */
package com.ixvevex.app.view.knowledge

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.knowledge.ActivityKnowledgeCircleVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

class KnowledgeCircleActivity : AppCoreVModelActivity<ActivityKnowledgeCircleVModel>() {
    override fun createViewModel(): ActivityKnowledgeCircleVModel {
        // If the intent has no "data" extra, the view model gets -1.
        return ActivityKnowledgeCircleVModel(intent.getIntExtra("data", -1))
    }

    override fun onViewAttached(viewModel: ActivityKnowledgeCircleVModel) {
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, circleId: Int) {
            val intent = Intent(context, KnowledgeCircleActivity::class.java)
            intent.putExtra("data", circleId)
            context.startActivity(intent)
        }
    }
}
