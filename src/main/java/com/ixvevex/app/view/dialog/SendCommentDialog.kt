package com.ixvevex.app.view.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogSendCommentBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.dialog.DialogSendCommentVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * The comment input above the keyboard; a send passes the comment position set on the view model and the text.
 */
class SendCommentDialog private constructor(context: Context, private val send: (Int, String) -> Unit) :
    ViewModelDialog<DialogSendCommentBinding, DialogSendCommentVModel>(context, R.style.Dialog_Reply) {

    /**
     * The input's binding; there is one once the dialog has been shown.
     */
    val binding: DialogSendCommentBinding
        get() = viewModel.viewIF.binding

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createViewModel(): DialogSendCommentVModel = DialogSendCommentVModel(send)

    override fun onViewAttached(viewModel: DialogSendCommentVModel) {
        window?.setBackgroundDrawable(null)
    }

    companion object {
        fun create(context: Context, send: (position: Int, content: String) -> Unit): SendCommentDialog =
            SendCommentDialog(context, send)
    }
}
