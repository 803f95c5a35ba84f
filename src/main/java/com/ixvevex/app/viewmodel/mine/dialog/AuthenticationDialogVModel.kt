/*
 * Shows a dialog with the given content text, and its confirm action runs the caller's callback
 * before dismissing the dialog.
 */
package com.ixvevex.app.viewmodel.mine.dialog

import android.view.View

import com.ixvevex.app.databinding.DialogAuthenticationBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import app.ui.DialogViewIF

/**
 * 认证中
 * */
class AuthenticationDialogVModel(
    val content: String,
    private val callback: () -> Unit,
) : ViewModel<DialogViewIF<DialogAuthenticationBinding>>() {
    override fun getLayoutId(): Int = R.layout.dialog_authentication

    fun actionConfirm() {
        // The callback runs before dismiss, while the dialog is still showing.
        callback.invoke()
        viewIF.dialog.dismiss()
    }

    override fun onViewAttached(view: View) {
    }
}
