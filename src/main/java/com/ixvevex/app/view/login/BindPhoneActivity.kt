/*
 * Hosts the phone-binding screen: createViewModel supplies a new ActivityBindPhoneVModel, and
 * onViewAttached adds nothing.
 */
package com.ixvevex.app.view.login

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.login.ActivityBindPhoneVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Binds a phone to a WeChat login.
 */
class BindPhoneActivity : AppCoreVModelActivity<ActivityBindPhoneVModel>() {
    override fun createViewModel(): ActivityBindPhoneVModel {
        return ActivityBindPhoneVModel()
    }

    override fun onViewAttached(viewModel: ActivityBindPhoneVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model is built without arguments.
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }
}
