/*
 * Shows the loading layout through ViewModelDialog with a fresh LoadingDialogVModel and the
 * MvvmLoadingDialog style.
 */
package io.galvafen.core.view.common.dialog

import android.content.Context
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.ComponentLoadingDialogBinding
import io.galvafen.core.viewmodel.common.component.LoadingDialogVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * The app's modal loading dialog; LoadingManager shows one at a time.
 */
class LoadingDialog(context: Context) :
    ViewModelDialog<ComponentLoadingDialogBinding, LoadingDialogVModel>(context, R.style.MvvmLoadingDialog) {

    init {
        // Neither the back key nor a touch outside dismisses it, so the code that shows it has to
        // dismiss it.
        setCancelable(false)
    }

    override fun createViewModel(): LoadingDialogVModel = LoadingDialogVModel()

    override fun onViewAttached(viewModel: LoadingDialogVModel) = Unit
}
