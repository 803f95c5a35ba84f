/*
 * Opens the knowledge list for a set of tags; the tags travel as a String ArrayList under "data",
 * and createViewModel reads them back, taking an empty list when the extra is absent.
 */
package com.ixvevex.app.view.calendar

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.calendar.ActivityRelatedKnowledgeVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

/**
 * Pages through the knowledge that carries the given tags.
 */
class RelatedKnowledgeActivity : AppCoreVModelActivity<ActivityRelatedKnowledgeVModel>() {
    override fun createViewModel(): ActivityRelatedKnowledgeVModel {
        return ActivityRelatedKnowledgeVModel(intent.getStringArrayListExtra("data").orEmpty())
    }

    override fun onViewAttached(viewModel: ActivityRelatedKnowledgeVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, tags: ArrayList<String>) {
            val intent = Intent(context, RelatedKnowledgeActivity::class.java)
            // Intent carries string lists only as an ArrayList, hence the parameter type.
            intent.putStringArrayListExtra("data", tags)
            context.startActivity(intent)
        }
    }
}
