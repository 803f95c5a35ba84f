package app.dialog

import android.content.Context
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
     * -1 is MATCH_PARENT; both sizes are fixed and never change after construction.
     */
    private val width = -1
    private val height = -1
    override fun getWidth(): Int {
        return width
    }

    override fun getHeight(): Int {
        return height
    }

    /**
     * With no window background, only the layout's own background is drawn.
     */
    override fun onViewAttached(viewModel: ReplyDialogVModel) {
        window?.setBackgroundDrawable(null)
    }

    override fun createViewModel(): ReplyDialogVModel {
        return ReplyDialogVModel(hint, onReply)
    }
}
