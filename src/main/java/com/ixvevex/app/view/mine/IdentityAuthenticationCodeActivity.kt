/*
 * Hosts the code-confirmation step: newIntent packs an AuthAuditRequest under "data" and returns
 * the intent for the caller to launch, and createViewModel unpacks it into
 * IdentityAuthenticationCodeVModel.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.viewmodel.mine.IdentityAuthenticationCodeVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Confirms the authentication under the "data" extra with an SMS code and submits it; finishes
 * with RESULT_OK once submitted.
 */
class IdentityAuthenticationCodeActivity : AppCoreVModelActivity<IdentityAuthenticationCodeVModel>() {
    override fun createViewModel(): IdentityAuthenticationCodeVModel {
        // The untyped getParcelableExtra is deprecated on newer Android, hence the suppression; a
        // missing extra falls back to a freshly constructed AuthAuditRequest.
        @Suppress("DEPRECATION")
        return IdentityAuthenticationCodeVModel(intent.getParcelableExtra("data") ?: AuthAuditRequest())
    }

    override fun onViewAttached(viewModel: IdentityAuthenticationCodeVModel) {
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, data: AuthAuditRequest): Intent {
            return Intent(context, IdentityAuthenticationCodeActivity::class.java).putExtra("data", data)
        }
    }
}
