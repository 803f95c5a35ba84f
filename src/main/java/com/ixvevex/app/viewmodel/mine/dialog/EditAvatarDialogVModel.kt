/*
 * A dialog offering album or camera for the user's avatar: each choice runs its own constructor
 * callback and then dismisses the dialog.
 */
package com.ixvevex.app.viewmodel.mine.dialog

import android.view.View

import com.ixvevex.app.databinding.DialogEditAvatarBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import app.ui.DialogViewIF

/**
 * 编辑用户头像dialog
 * */
class EditAvatarDialogVModel(
    private val photoAlbum: () -> Unit,
    private val takePhoto: () -> Unit,
) : ViewModel<DialogViewIF<DialogEditAvatarBinding>>() {
    override fun getLayoutId(): Int = R.layout.dialog_edit_avatar

    override fun onViewAttached(view: View) {

    }

    fun actionPhotoAlbum() {
        // The chosen callback runs before the dialog is dismissed.
        photoAlbum.invoke()
        viewIF.dialog.dismiss()
    }

    fun actionTakePhoto() {
        takePhoto.invoke()
        viewIF.dialog.dismiss()
    }

    /**
     * Cancel and action both dismiss without running either callback.
     */
    fun actionCancel() {
        viewIF.dialog.dismiss()
    }

    fun action() {
        viewIF.dialog.dismiss()
    }
}
