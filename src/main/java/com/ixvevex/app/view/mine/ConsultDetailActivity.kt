/*
 * Hosts the chat screen: start chains the user id under "id" and the name under "name" onto one
 * intent, and createViewModel reads both back into ConsultDetailVModel.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.ConsultDetailVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Chat with one user, whose IM id and name come under the "id" and "name" extras.
 */
class ConsultDetailActivity : AppCoreVModelActivity<ConsultDetailVModel>() {
    override fun createViewModel(): ConsultDetailVModel {
        // Either extra, if missing, arrives as an empty string; the arguments go in the order id,
        // then name.
        return ConsultDetailVModel(intent.getStringExtra("id").orEmpty(), intent.getStringExtra("name").orEmpty())
    }

    override fun onViewAttached(viewModel: ConsultDetailVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: String, name: String) {
            context.startActivity(Intent(context, ConsultDetailActivity::class.java).putExtra("id", userId).putExtra("name", name))
        }
    }
}
