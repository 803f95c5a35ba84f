/*
 * Hosts the profile screen: createViewModel supplies a new MyInformationVModel, and onViewAttached
 * adds nothing of its own.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.MyInformationVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * My profile: avatar, nickname, address and description.
 */
class MyInformationActivity : AppCoreVModelActivity<MyInformationVModel>() {
    override fun createViewModel(): MyInformationVModel {
        return MyInformationVModel()
    }

    override fun onViewAttached(viewModel: MyInformationVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras; the view model reads the user itself.
            context.startActivity(Intent(context, MyInformationActivity::class.java))
        }
    }
}
