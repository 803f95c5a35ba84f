/*
 * Bottom-styled address picker that builds its view model from the given address, which may be
 * null, and the onConfirm callback, and clears its window background. Pressing back reports the
 * view model's current province, city and area through onConfirm.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogAddressBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.entity.AddressDataEntity
import com.ixvevex.app.viewmodel.mine.dialog.AddressDialogVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * @ClassName AddressDialog
 */
class AddressDialog(
    context: Context,
    var address: AddressDataEntity?,
    val onConfirm: (
        province: String,
        city: String,
        area: String
    ) -> Unit
) :
    ViewModelDialog<DialogAddressBinding, AddressDialogVModel>(context, R.style.Dialog_Bottom) {
    /**
     * MATCH_PARENT, so the dialog window is asked to span the full width.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewAttached(viewModel: AddressDialogVModel) {
        window?.setBackgroundDrawable(null)
    }

    override fun createViewModel(): AddressDialogVModel {
        return AddressDialogVModel(address, onConfirm)
    }

    override fun onBackPressed() {
        // Back counts as a confirmation: the callback runs with the current selection first, and
        // the default back handling runs only after it returns.
        onConfirm.invoke(viewModel.getProvince(), viewModel.getCity(), viewModel.getArea())
        super.onBackPressed()
    }
}
