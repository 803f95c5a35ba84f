/*
 * Opens the news center; it takes no extras, so what appears depends only on
 * ActivityNewsCenterVModel, built with no arguments.
 */
package com.ixvevex.app.view.home

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.home.ActivityNewsCenterVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * The news center: one page of news per news type.
 */
class NewsCenterActivity : AppCoreVModelActivity<ActivityNewsCenterVModel>() {
    override fun createViewModel(): ActivityNewsCenterVModel {
        return ActivityNewsCenterVModel()
    }

    override fun onViewAttached(viewModel: ActivityNewsCenterVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NewsCenterActivity::class.java))
        }
    }
}
