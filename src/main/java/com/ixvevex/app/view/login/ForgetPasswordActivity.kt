/*
 * Hosts the password-reset screen: createViewModel supplies a new ForgetPasswordVModel, and
 * onViewAttached adds nothing of its own.
 */
package com.ixvevex.app.view.login

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.login.ForgetPasswordVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Resets a forgotten password with an SMS code.
 */
class ForgetPasswordActivity : AppCoreVModelActivity<ForgetPasswordVModel>() {
    override fun createViewModel(): ForgetPasswordVModel {
        return ForgetPasswordVModel()
    }

    override fun onViewAttached(viewModel: ForgetPasswordVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, which matches the view model's constructor taking no
            // arguments.
            context.startActivity(Intent(context, ForgetPasswordActivity::class.java))
        }
    }
}
