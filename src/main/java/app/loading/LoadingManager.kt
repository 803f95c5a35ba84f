package app.loading

import android.content.Context
import androidx.annotation.StringRes
import io.galvafen.core.view.common.dialog.LoadingDialog
import io.galvafen.core.viewmodel.common.component.LoadingDialogVModel

object LoadingManager {
    private var loadingDialog: LoadingDialog? = null

    fun showLoadingById(context: Context, @StringRes hintId: Int) {
        showLoading(context, context.getString(hintId))
    }

    fun showLoading(context: Context, hint: String) {
        // One dialog is shared: later calls only change its hint and reuse the first caller's
        // context until dismissLoading clears it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        (loadingDialog?.viewModel as LoadingDialogVModel?)?.updateHint(hint)
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.let {
            it.dismiss()
            it.onDetachedFromWindow()
        }
        // Cleared so the next show builds a fresh dialog.
        loadingDialog = null
    }

}
