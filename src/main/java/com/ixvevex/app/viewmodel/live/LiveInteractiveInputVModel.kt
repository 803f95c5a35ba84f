/*
 * Keeps the text typed into a live chat input and passes it to the caller-set sendAction callback.
 * Sending starts from the send button or from the keyboard's done or send key, and both go through
 * sendMessage, which skips blank text. The input is not cleared here, so whoever sets sendAction
 * has to reset it.
 */
package com.ixvevex.app.viewmodel.live

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableField
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ViewLiveInteractiveInputBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel

class LiveInteractiveInputVModel : ViewModel<BindingHolder<ViewLiveInteractiveInputBinding>>() {

    private val layoutId = R.layout.view_live_interactive_input
    val input = ObservableField<String>("")
    /**
     * While this is null, send actions are silently dropped.
     */
    var sendAction: ((String) -> Unit)? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {
        // Send from the keyboard's done or send action
        viewIF.binding.etInput.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                    // Returning true marks the key as handled, and other action ids return false
                    // so the default editor handling still runs.
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }
    }

    fun onSendClick(view: View) {
        sendMessage()
    }

    private fun sendMessage() {
        // Empty or whitespace-only text, such as "   ", is never sent.
        if (input.get().isNullOrBlank()) return
        sendAction?.invoke(input.get() ?: "")
    }
}
