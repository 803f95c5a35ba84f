/*
 * Hosts the agreement screen: start writes the type under the "data" extra, and createViewModel
 * reads it back into AgreementVModel when the activity is built.
 */
package com.ixvevex.app.view.login

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.login.AgreementVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Shows the user agreement or the privacy policy, chosen by the AgreementType value under "data".
 */
class AgreementActivity : AppCoreVModelActivity<AgreementVModel>() {
    override fun createViewModel(): AgreementVModel {
        // An intent without "data" yields -1, which AgreementVModel receives unchanged as its
        // type.
        return AgreementVModel(intent.getIntExtra("data", -1))
    }

    override fun onViewAttached(viewModel: AgreementVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra("data", type)
            context.startActivity(intent)
        }
    }
}
