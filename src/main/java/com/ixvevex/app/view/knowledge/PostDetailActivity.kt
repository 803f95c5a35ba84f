/*
 * Shows one post: launch passes the post id as the "data" extra, which createViewModel hands to
 * the view model, and back presses are also sent to the view model.
 */
package com.ixvevex.app.view.knowledge

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.knowledge.ActivityPostDetailVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

class PostDetailActivity : AppCoreVModelActivity<ActivityPostDetailVModel>() {
    override fun createViewModel(): ActivityPostDetailVModel {
        return ActivityPostDetailVModel(intent.getIntExtra("data", -1))
    }

    override fun onViewAttached(viewModel: ActivityPostDetailVModel) {
    }

    /**
     * super is not called, so the back key does only what onBackClick does, and it does nothing
     * while the view model is not attached.
     */
    override fun onBackPressed() {
        if (viewModel.isAttach()){
            viewModel.onBackClick()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, postId: Int) {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("data", postId)
            context.startActivity(intent)
        }
    }
}
