/*
 * Screen for releasing a post into a circle, built from a circle id carried in the "data" extra,
 * which is -1 when absent.
 */
package com.ixvevex.app.view.knowledge

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.knowledge.ActivityReleaseDynamicVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

class ReleaseDynamicActivity : AppCoreVModelActivity<ActivityReleaseDynamicVModel>() {
    override fun createViewModel(): ActivityReleaseDynamicVModel {
        return ActivityReleaseDynamicVModel(intent.getIntExtra("data", -1))
    }

    override fun onViewAttached(viewModel: ActivityReleaseDynamicVModel) {
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context,circleId: Int):Intent{
            val intent = Intent(context, ReleaseDynamicActivity::class.java)
            intent.putExtra("data", circleId)
            return intent
        }
    }
}
