/*
 * Backs a dialog offering a picture or a video choice. Each action runs the callback registered
 * through its setter, if any, and then dismisses the dialog. If no callback is set, the dialog
 * just closes. Close dismisses the dialog without running either callback.
 */
package com.ixvevex.app.viewmodel.dialog

import android.view.View
import com.ixvevex.app.databinding.DialogMediaBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.DialogViewIF

class DialogMediaVModel : ViewModel<DialogViewIF<DialogMediaBinding>>() {

    override fun getLayoutId(): Int = R.layout.dialog_media

    private var pictureCallback: (() -> Unit)? = null

    private var videoCallback: (() -> Unit)? = null

    fun actionCloseDialog() {
        viewIF.dialog.dismiss()
    }

    fun actionPicture() {
        pictureCallback?.invoke()
        viewIF.dialog.dismiss()
    }

    fun actionVideo() {
        videoCallback?.invoke()
        viewIF.dialog.dismiss()
    }

    override fun onViewAttached(view: View) {
    }


    fun pictureCallback(callback: () -> Unit) {
        this.pictureCallback = callback
    }

    fun videoCallback(callback: () -> Unit) {
        this.videoCallback = callback
    }
}
