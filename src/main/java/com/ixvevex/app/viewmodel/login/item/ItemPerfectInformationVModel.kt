/*
 * A list-row view model for one profile field, showing a label and a content line whose color
 * tells whether the user has filled it in. Content starts as the hint text in grey. changeContent
 * stores a value, sets isInput and switches the color. actionInput hands the label, the current
 * value and the row position to the owner's callback, which can later call changeContent with the
 * result.
 */
package com.ixvevex.app.viewmodel.login.item

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemPerfectInformationBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import app.ui.BindingViewIF

/**
 * <pre>
 *     desc   : 资料项
 * </pre>
 */
class ItemPerfectInformationVModel(
    val label: String,
    inputHint: String,
    val show: Boolean,
    private val callback: (String, String, Int) -> Unit
) : ViewModel<BindingViewIF<ItemPerfectInformationBinding>>(), ItemModel<ItemPerfectInformationVModel> {

    val content: ObservableField<String> = ObservableField(inputHint)

    val color: ObservableInt = ObservableInt()

    // 判断当前是否有输入数据
    private var isInput = false

    override fun getLayoutId(): Int = R.layout.item_perfect_information

    override fun itemEquals(t: ItemPerfectInformationVModel): Boolean {
        return t == this
    }

    override fun onViewAttached(view: View) {
        initColor()
    }

    private fun initColor() {
        // Grey is applied only while nothing is entered, so a re-attached row keeps the content
        // color set by changeContent.
        if (!isInput) {
            color.set(getColor(R.color.color_999999))
        }
    }

    fun actionInput() {
        // Sends an empty string instead of content when nothing is entered, because content still
        // holds the hint. The position is read from the bound view holder, so this needs an
        // attached view.
        callback(label, if (isInput) content.get() ?: "" else "", viewIF.viewHolder.absoluteAdapterPosition)
    }

    /**
     * 修改显示内容
     */
    fun changeContent(str: String) {
        isInput = true
        content.set(str)
        color.set(getColor(R.color.color_login_content))
    }

    override fun getItem(): ItemPerfectInformationVModel {
        return this
    }

    fun judgeIsInput(): Boolean {
        return isInput
    }

}
