/*
 * Dialog in the Dialog_Reply style that passes a hint string and an onReply callback taking a
 * String to ReplyDialogVModel, and clears its window background.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogReplyBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.mine.dialog.ReplyDialogVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * @ClassName ReplyDialog
 */
class ReplyDialog(
    context: Context,
    val hint: String,
    val onReply: (String) -> Unit
) : ViewModelDialog<DialogReplyBinding, ReplyDialogVModel>(context, R.style.Dialog_Reply) {
    /**
     * Both sizes are fixed and never change after construction.
     */
    private val width = ViewGroup.LayoutParams.MATCH_PARENT
    private val height = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int {
        return width
    }

    override fun getHeight(): Int {
        return height
    }

    override fun onViewAttached(viewModel: ReplyDialogVModel) {
        // Clearing the background leaves only the layout's own drawing inside the window.
        window?.setBackgroundDrawable(null)
    }

    override fun createViewModel(): ReplyDialogVModel {
        // Both values are passed as given; the view model decides how the hint is shown and when
        // onReply runs.
        return ReplyDialogVModel(hint, onReply)
    }
}
