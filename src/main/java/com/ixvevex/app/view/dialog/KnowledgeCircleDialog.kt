/*
 * Shows the knowledge circle list as a full-screen bottom-styled dialog with its window background
 * removed; the constructor is private, so creat in the companion is the only way to build one.
 */
package com.ixvevex.app.view.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogKnowledgeCircleBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.dialog.DialogKnowledgeCircleVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * The user's knowledge circles as a bottom sheet; picking one opens it.
 */
class KnowledgeCircleDialog private constructor(context: Context) :
    ViewModelDialog<DialogKnowledgeCircleBinding, DialogKnowledgeCircleVModel>(context, R.style.Dialog_Bottom) {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createViewModel(): DialogKnowledgeCircleVModel = DialogKnowledgeCircleVModel()

    override fun onViewAttached(viewModel: DialogKnowledgeCircleVModel) {
        // Drops the window's default drawable so only the layout draws; it runs after attach, and
        // a null window leaves it as is.
        window?.setBackgroundDrawable(null)
    }

    companion object {
        fun creat(context: Context): KnowledgeCircleDialog = KnowledgeCircleDialog(context)
    }
}
