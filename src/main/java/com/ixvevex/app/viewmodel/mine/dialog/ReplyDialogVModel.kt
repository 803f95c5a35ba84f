/*
 * A reply dialog that opens the soft keyboard on attach and closes itself after the input's layout
 * has changed three times. Send passes the typed text to the callback, hides the keyboard, clears
 * the text and closes.
 */
package com.ixvevex.app.viewmodel.mine.dialog

import android.view.View

import androidx.databinding.ObservableField

import com.blankj.utilcode.util.KeyboardUtils
import com.ixvevex.app.databinding.DialogReplyBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import app.ui.DialogViewIF

/**
 * 回复留言对话框
 * */
class ReplyDialogVModel(
    val hint: String,
    private val callback: (String) -> Unit,
) : ViewModel<DialogViewIF<DialogReplyBinding>>() {
    val content = ObservableField<String>()

    /**
     * 输入框布局变化次数
     * */
    private var time = 0

    companion object {
        /**
         * 布局变化达到该次数时关闭弹窗
         * */
        private const val CLOSE_TIME = 3
    }

    override fun getLayoutId(): Int = R.layout.dialog_reply

    override fun onViewAttached(view: View) {
        KeyboardUtils.showSoftInput(viewIF.binding.etInput)
        // Each layout change adds one, and the third one closes the dialog.
        viewIF.binding.etInput.addOnLayoutChangeListener { v, left, top, right, bottom,
                                                           oldLeft, oldTop, oldRight, oldBottom ->


            time++
            if (time >= CLOSE_TIME) {
                closeDialog()
            }
        }
    }

    fun action() {
        KeyboardUtils.hideSoftInput(viewIF.binding.etInput)
        closeDialog()
    }

    fun actionSend() {
        // A null content is sent as an empty string, and the field is cleared after sending.
        callback.invoke(content.get() ?: "")
        KeyboardUtils.hideSoftInput(viewIF.binding.etInput)
        content.set("")
        closeDialog()
    }

    /**
     * 关闭弹窗
     * */
    private fun closeDialog() {
        // Resetting the counter lets a reused instance count three fresh layout changes.
        time = 0
        viewIF.dialog.dismiss()
    }
}
