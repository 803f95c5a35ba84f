/*
 * Hosts the in-app browser: start stores the address under the "data" extra, and createViewModel
 * passes it to ActivityBrowserVModel when the activity is built.
 */
package com.ixvevex.app.view.main

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.main.ActivityBrowserVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * The in-app browser for the address under "data".
 */
class BrowserActivity : AppCoreVModelActivity<ActivityBrowserVModel>() {
    override fun createViewModel(): ActivityBrowserVModel {
        // Without the extra the view model gets an empty string rather than null, because of
        // orEmpty.
        return ActivityBrowserVModel(intent.getStringExtra("data").orEmpty())
    }

    override fun onViewAttached(viewModel: ActivityBrowserVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("data", url)
            context.startActivity(intent)
        }
    }
}
