/*
 * Bottom-styled dialog that passes two callbacks, onPhotoAlbum and onTakePhoto, to its view model,
 * and clears the window background once the view is attached.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup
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
     * MATCH_PARENT, so the window is asked to cover the full width and, below, the full
     * height.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewAttached(viewModel: EditAvatarDialogVModel) {
        window?.setBackgroundDrawable(null)
    }

    override fun createViewModel(): EditAvatarDialogVModel {
        // The callbacks are passed by position, so swapping the arguments would swap which action
        // runs each callback.
        return EditAvatarDialogVModel(onPhotoAlbum,onTakePhoto)
    }
}
