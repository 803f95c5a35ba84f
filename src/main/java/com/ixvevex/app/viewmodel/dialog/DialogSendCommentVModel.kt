/*
 * Backs a comment input dialog. On send, empty text shows a hint toast and leaves the dialog open.
 * Otherwise the caller's sendCallback receives the stored position and the text, then the keyboard
 * is hidden and the dialog is dismissed.
 */
package com.ixvevex.app.viewmodel.dialog

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.ixvevex.app.databinding.DialogSendCommentBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.helper.ToastUtil
import app.ui.DialogViewIF

class DialogSendCommentVModel(private val sendCallback: (position: Int, content: String) -> Unit) :
    ViewModel<DialogViewIF<DialogSendCommentBinding>>() {

    override fun getLayoutId(): Int = R.layout.dialog_send_comment

    /**
     * Stays -1 and is passed to sendCallback as -1 unless setCommentPosition is called first.
     */
    var position: Int = -1

    fun actionCloseDialog() {
        hideKeyBoard()
        viewIF.dialog.dismiss()
    }

    fun actionSendComment() {
        val content = viewIF.binding.etCommentContent.text.toString()
        // Only an empty string is rejected, so text made only of spaces is still sent.
        if (content.isEmpty()) {
            ToastUtil.show(R.string.str_comment_hint)
            return
        }
        sendCallback(position, content)
        // Closing after the callback hides the soft keyboard before dismissing.
        actionCloseDialog()
    }

    fun hideKeyBoard() {
        KeyboardUtils.hideSoftInput(viewIF.binding.etCommentContent)
    }


    override fun onViewAttached(view: View) {
        // Focuses the input as soon as the dialog view is attached.
        viewIF.binding.etCommentContent.requestFocus()
    }

    fun setCommentPosition(position: Int) {
        this.position = position
    }
}
