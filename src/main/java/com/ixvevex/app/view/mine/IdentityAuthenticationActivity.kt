/*
 * Hosts the identity authentication form: createViewModel supplies a new
 * IdentityAuthenticationVModel, and onViewAttached adds nothing of its own.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.IdentityAuthenticationVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Identity authentication form.
 */
class IdentityAuthenticationActivity : AppCoreVModelActivity<IdentityAuthenticationVModel>() {
    override fun createViewModel(): IdentityAuthenticationVModel {
        return IdentityAuthenticationVModel()
    }

    override fun onViewAttached(viewModel: IdentityAuthenticationVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the form starts without prefilled data.
            context.startActivity(Intent(context, IdentityAuthenticationActivity::class.java))
        }
    }
}
