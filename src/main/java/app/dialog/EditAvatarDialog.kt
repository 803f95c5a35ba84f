package app.dialog

import android.content.Context
import com.ixvevex.app.databinding.DialogEditAvatarBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.mine.dialog.EditAvatarDialogVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * @ClassName EditAvatarDialog
 */
class EditAvatarDialog(
    context: Context,
    val onPhotoAlbum: () -> Unit,
    val onTakePhoto: () -> Unit
) : ViewModelDialog<DialogEditAvatarBinding, EditAvatarDialogVModel>(context, R.style.Dialog_Bottom) {

    /**
     * -1 is MATCH_PARENT, so the window is asked to cover the full width and, below, the full
     * height.
     */
    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    /**
     * Nulling the window background leaves only the layout's background on screen.
     */
    override fun onViewAttached(viewModel: EditAvatarDialogVModel) {
        window?.setBackgroundDrawable(null)
    }

    override fun createViewModel(): EditAvatarDialogVModel {
        return EditAvatarDialogVModel(onPhotoAlbum,onTakePhoto)
    }
}
