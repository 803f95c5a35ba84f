/*
 * Hosts the password-change screen: createViewModel supplies a new ChangePasswordVModel, and
 * onViewAttached adds nothing of its own.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.ChangePasswordVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Change my password with an SMS code.
 */
class ChangePasswordActivity : AppCoreVModelActivity<ChangePasswordVModel>() {
    override fun createViewModel(): ChangePasswordVModel {
        return ChangePasswordVModel()
    }

    override fun onViewAttached(viewModel: ChangePasswordVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }
}
