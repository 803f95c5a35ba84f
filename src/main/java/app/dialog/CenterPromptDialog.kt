/*
 * Full-screen prompt dialog that can only be built through its companion helpers. Each helper
 * creates the dialog with a callback, sets the left and right button labels and the message on the
 * view model from string resources, then shows it. The callback goes to CenterPromptDialogVModel,
 * which decides when it runs. The window background is cleared once the view is attached.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogCenterPromptBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.mine.dialog.CenterPromptDialogVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * @ClassName CenterPromptDialog
 */
class CenterPromptDialog private constructor(
    context: Context,
    private val onConfirm: () -> Unit
) :
    ViewModelDialog<DialogCenterPromptBinding, CenterPromptDialogVModel>(context) {

    /**
     * This and the height below make the window fill the screen.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewAttached(viewModel: CenterPromptDialogVModel) {
        window?.setBackgroundDrawable(null)
    }

    override fun createViewModel(): CenterPromptDialogVModel {
        // The stored callback is forwarded unchanged, so each helper's callback ends up in the
        // view model.
        return CenterPromptDialogVModel(this.onConfirm)
    }

    companion object {
        /**
         * Cancel and sure buttons with the str_mine_cancellation_prompt message; the callback is
         * handed to the view model.
         */
        fun showCancellationPrompt(context: Context, callback: () -> Unit) {
            // Labels and message are set inside apply, after construction and before show(), so
            // the dialog first appears with this text.
            val dialog = CenterPromptDialog(context, callback).apply {
                viewModel.changeLeftButton(viewModel.getString(R.string.str_cancel))
                viewModel.changeRightButton(viewModel.getString(R.string.str_sure))
                viewModel.changeContent(viewModel.getString(R.string.str_mine_cancellation_prompt))
            }
            dialog.show()
        }

        /**
         * Unlike the other helpers, the right button uses str_upadate_version and the message
         * str_upadate_prompt.
         */
        fun showUpdatePrompt(context: Context, callback: () -> Unit) {
            val dialog = CenterPromptDialog(context, callback).apply {
                viewModel.changeLeftButton(viewModel.getString(R.string.str_cancel))
                viewModel.changeRightButton(viewModel.getString(R.string.str_upadate_version))
                viewModel.changeContent(viewModel.getString(R.string.str_upadate_prompt))
            }
            dialog.show()
        }

        /**
         * Same cancel and sure layout, with str_mine_logout_prompt as the message.
         */
        fun showLogoutPrompt(context: Context, callback: () -> Unit) {
            val dialog = CenterPromptDialog(context, callback).apply {
                viewModel.changeLeftButton(viewModel.getString(R.string.str_cancel))
                viewModel.changeRightButton(viewModel.getString(R.string.str_sure))
                viewModel.changeContent(viewModel.getString(R.string.str_mine_logout_prompt))
            }
            dialog.show()
        }

        /**
         * Same cancel and sure layout, with str_mine_delete_comments_prompt as the message.
         */
        fun showDeleteCommentsPrompt(context: Context, callback: () -> Unit) {
            val dialog = CenterPromptDialog(context, callback).apply {
                viewModel.changeLeftButton(viewModel.getString(R.string.str_cancel))
                viewModel.changeRightButton(viewModel.getString(R.string.str_sure))
                viewModel.changeContent(viewModel.getString(R.string.str_mine_delete_comments_prompt))
            }
            dialog.show()
        }

        /**
         * Same cancel and sure layout, with str_end_live_hint as the message.
         */
        fun showEndLivePrompt(context: Context, callback: () -> Unit) {
            val dialog = CenterPromptDialog(context, callback).apply {
                viewModel.changeLeftButton(viewModel.getString(R.string.str_cancel))
                viewModel.changeRightButton(viewModel.getString(R.string.str_sure))
                viewModel.changeContent(viewModel.getString(R.string.str_end_live_hint))
            }
            dialog.show()
        }
    }


}
