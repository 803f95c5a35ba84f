/*
 * A centered prompt dialog whose message and two button labels are observable fields that the
 * layout binds to and that the change methods set. Confirm runs the constructor callback and then
 * dismisses, while cancel only dismisses.
 */
package com.ixvevex.app.viewmodel.mine.dialog

import android.view.View

import androidx.databinding.ObservableField

import com.ixvevex.app.databinding.DialogCenterPromptBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import app.ui.DialogViewIF

/**
 *  中心提示文本选择框
 * */
class CenterPromptDialogVModel(
    private val callback: () -> Unit,
) : ViewModel<DialogViewIF<DialogCenterPromptBinding>>() {
    /**
     * These fields start empty and can be set to null through the change methods, which also
     * accept null.
     */
    val content = ObservableField<String>()
    val cancel = ObservableField<String>()
    val confirm = ObservableField<String>()
    override fun getLayoutId(): Int = R.layout.dialog_center_prompt

    override fun onViewAttached(view: View) {

    }

    /**
     * Dismisses without running the callback.
     */
    fun actionCancel() {
        viewIF.dialog.dismiss()
    }

    /**
     * The callback runs first, then the dialog closes.
     */
    fun actionConfirm() {
        callback.invoke()
        viewIF.dialog.dismiss()
    }

    /**
     * 更改内容
     * */
    fun changeContent(str: String?){
        content.set(str)
    }
    /**
     * 更改左边按钮文字
     * */
    fun changeLeftButton(str: String?){
        cancel.set(str)
    }
    /**
     * 更改右边按钮文字
     * */
    fun changeRightButton(str: String?){
        confirm.set(str)
    }
}
