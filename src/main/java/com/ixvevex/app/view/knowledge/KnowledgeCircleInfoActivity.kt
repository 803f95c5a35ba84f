/*
 * Shows information about one circle: start stores the circle id as the int extra "data", and
 * createViewModel reads it back when building the view model.
 */
package com.ixvevex.app.view.knowledge

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.knowledge.ActivityKnowledgeCircleInfoVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

class KnowledgeCircleInfoActivity : AppCoreVModelActivity<ActivityKnowledgeCircleInfoVModel>() {
    override fun createViewModel(): ActivityKnowledgeCircleInfoVModel {
        // A missing "data" extra yields -1 here rather than an error.
        return ActivityKnowledgeCircleInfoVModel(intent.getIntExtra("data", -1))
    }

    override fun onViewAttached(viewModel: ActivityKnowledgeCircleInfoVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, circleId: Int) {
            val intent = Intent(context, KnowledgeCircleInfoActivity::class.java)
            // createViewModel reads this same key, so renaming it on one side alone would break
            // the handoff.
            intent.putExtra("data", circleId)
            context.startActivity(intent)
        }
    }
}
