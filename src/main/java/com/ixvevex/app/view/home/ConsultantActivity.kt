/*
 * Opens the expert list page; it takes no extras, and all loading is left to ConsultantVModel,
 * built with no arguments.
 */
package com.ixvevex.app.view.home

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.home.ConsultantVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * The list of experts a logged-in user can consult.
 */
class ConsultantActivity : AppCoreVModelActivity<ConsultantVModel>() {
    override fun createViewModel(): ConsultantVModel {
        return ConsultantVModel()
    }

    override fun onViewAttached(viewModel: ConsultantVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ConsultantActivity::class.java))
        }
    }
}
