/*
 * Hosts the profile-completion screen: start puts nickname and avatar under the "nickname" and
 * "avatar" extras, and createViewModel reads both back into PerfectInformationVModel in that
 * order.
 */
package com.ixvevex.app.view.login

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.login.PerfectInformationVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Profile completion after the first login; the nickname is prefilled from the "nickname" extra.
 */
class PerfectInformationActivity : AppCoreVModelActivity<PerfectInformationVModel>() {
    override fun createViewModel(): PerfectInformationVModel {
        // A missing extra becomes an empty string through orEmpty, so the view model always gets
        // two non-null strings; the keys read here must match the ones written in start.
        return PerfectInformationVModel(intent.getStringExtra("nickname").orEmpty(), intent.getStringExtra("avatar").orEmpty())
    }

    override fun onViewAttached(viewModel: PerfectInformationVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, nickname: String, avatar: String) {
            val intent = Intent(context, PerfectInformationActivity::class.java)
            intent.putExtra("nickname", nickname)
            intent.putExtra("avatar", avatar)
            context.startActivity(intent)
        }
    }
}
