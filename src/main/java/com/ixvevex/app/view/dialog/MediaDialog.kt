package com.ixvevex.app.view.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogMediaBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.dialog.DialogMediaVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * Asks whether to add pictures or a video, as a bottom sheet.
 */
class MediaDialog private constructor(context: Context) :
    ViewModelDialog<DialogMediaBinding, DialogMediaVModel>(context, R.style.Dialog_Bottom) {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createViewModel(): DialogMediaVModel = DialogMediaVModel()

    override fun onViewAttached(viewModel: DialogMediaVModel) {
        window?.setBackgroundDrawable(null)
    }

    companion object {
        /**
         * A dialog that runs [picture] or [video] for the choice made, then closes.
         */
        fun create(context: Context, picture: () -> Unit, video: () -> Unit): MediaDialog =
            MediaDialog(context).apply {
                viewModel.pictureCallback(picture)
                viewModel.videoCallback(video)
            }
    }
}
