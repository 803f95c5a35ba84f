/*
 * Hosts the messages screen: createViewModel supplies a new MessageVModel, and onViewAttached adds
 * nothing.
 */
package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.MessageVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * My messages.
 */
class MessageActivity : AppCoreVModelActivity<MessageVModel>() {
    override fun createViewModel(): MessageVModel {
        return MessageVModel()
    }

    override fun onViewAttached(viewModel: MessageVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the view model takes no input.
            context.startActivity(Intent(context, MessageActivity::class.java))
        }
    }
}
