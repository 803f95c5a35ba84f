/*
 * Hosts the consult list screen: createViewModel supplies a new MyConsultVModel, and
 * onViewAttached adds nothing.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.MyConsultVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * My consult conversations.
 */
class MyConsultActivity : AppCoreVModelActivity<MyConsultVModel>() {
    override fun createViewModel(): MyConsultVModel {
        return MyConsultVModel()
    }

    override fun onViewAttached(viewModel: MyConsultVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, MyConsultActivity::class.java))
        }
    }
}
