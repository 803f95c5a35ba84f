/*
 * Hosts the browsing history screen: createViewModel supplies a new BrowsingHistoryVModel, and
 * onViewAttached adds nothing of its own.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.BrowsingHistoryVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * What I viewed lately.
 */
class BrowsingHistoryActivity : AppCoreVModelActivity<BrowsingHistoryVModel>() {
    override fun createViewModel(): BrowsingHistoryVModel {
        return BrowsingHistoryVModel()
    }

    override fun onViewAttached(viewModel: BrowsingHistoryVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, BrowsingHistoryActivity::class.java))
        }
    }
}
