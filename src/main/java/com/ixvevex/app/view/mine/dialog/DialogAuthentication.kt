/*
 * Shows a full-screen dialog whose view model gets the content text and a lambda forwarding to the
 * optional callback; the window background is cleared once the view attaches.
 */
package com.ixvevex.app.view.mine.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogAuthenticationBinding
import com.ixvevex.app.viewmodel.mine.dialog.AuthenticationDialogVModel
import io.galvafen.mvvm.view.ViewModelDialog

class DialogAuthentication(
    context: Context,
    val content: String,
    val callback: (() -> Unit)? = null,
) : ViewModelDialog<DialogAuthenticationBinding, AuthenticationDialogVModel>(context) {

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createViewModel(): AuthenticationDialogVModel {
        // With a null callback the lambda passed here does nothing when the view model invokes it.
        return AuthenticationDialogVModel(content) {
            callback?.invoke()
        }
    }

    override fun onViewAttached(viewModel: AuthenticationDialogVModel) {
        window?.setBackgroundDrawable(null)
    }
}
