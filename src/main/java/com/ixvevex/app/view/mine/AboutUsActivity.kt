/*
 * Hosts the about screen: createViewModel supplies a new AboutUsVModel, and onViewAttached adds
 * nothing of its own.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.AboutUsVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * About us: version, agreements and account cancellation.
 */
class AboutUsActivity : AppCoreVModelActivity<AboutUsVModel>() {
    override fun createViewModel(): AboutUsVModel {
        return AboutUsVModel()
    }

    override fun onViewAttached(viewModel: AboutUsVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
}
