package app.loading

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.StringRes
import io.galvafen.core.view.common.dialog.LoadingDialog

object LoadingManager {
    private var loadingDialog: LoadingDialog? = null

    fun showLoadingById(context: Context, @StringRes hintId: Int) {
        showLoading(context, context.getString(hintId))
    }

    fun showLoading(context: Context, hint: String) {
        // One dialog is shared: later calls only change its hint and reuse the first caller's
        // context until dismissLoading clears it, or until that caller's screen has finished.
        val owner = (loadingDialog?.context as? ContextWrapper)?.baseContext as? Activity
        if (loadingDialog == null || owner?.isFinishing == true || owner?.isDestroyed == true) {
            loadingDialog = LoadingDialog(context)
        }
        loadingDialog?.viewModel?.updateHint(hint)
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
