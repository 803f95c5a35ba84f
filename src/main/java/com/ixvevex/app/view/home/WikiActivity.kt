/*
 * Hosts the wiki screen: createViewModel hands the base activity a new ActivityWikiVModel,
 * onViewAttached adds nothing, and start opens the screen with a plain intent.
 */
package com.ixvevex.app.view.home

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.home.ActivityWikiVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * The knowledge wiki: articles filtered by type and searched by text or voice.
 */
class WikiActivity : AppCoreVModelActivity<ActivityWikiVModel>() {
    override fun createViewModel(): ActivityWikiVModel {
        return ActivityWikiVModel()
    }

    override fun onViewAttached(viewModel: ActivityWikiVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are put here, which matches the view model's constructor taking no
            // arguments.
            context.startActivity(Intent(context, WikiActivity::class.java))
        }
    }
}
