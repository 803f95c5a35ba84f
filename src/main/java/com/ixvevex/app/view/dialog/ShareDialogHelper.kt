package com.ixvevex.app.view.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvevex.app.databinding.DialogShareBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.dialog.DialogShareVModel
import entity.ShareEntity
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * The share sheet (WeChat chat or moments) for one [ShareEntity]. Its view model follows the caller's lifecycle, so
 * coming back from WeChat closes the sheet; the sheet is dismissed when the caller is destroyed.
 */
class ShareDialogHelper private constructor(context: Context, private val data: ShareEntity) :
    ViewModelDialog<DialogShareBinding, DialogShareVModel>(context, R.style.Dialog_Bottom) {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createViewModel(): DialogShareVModel = DialogShareVModel(data)

    override fun onViewAttached(viewModel: DialogShareVModel) {
        window?.setBackgroundDrawable(null)
    }

    companion object {
        fun create(context: Context, data: ShareEntity, lifecycleOwner: LifecycleOwner): ShareDialogHelper =
            ShareDialogHelper(context, data).apply {
                viewModel.followLifecycle(lifecycleOwner)
                lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) dismiss()
                })
            }
    }
}
