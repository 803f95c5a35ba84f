/*
 * Backs one titled row of a farm record that the user taps to pick a value. The tap is forwarded
 * to selectAction, and whoever handles it writes the chosen text into value. isEmpty, input and
 * reset read and clear that text, treating null like an empty string. When enableSelect is true, a
 * right arrow is drawn at the end of the value text on attach.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemFarmRecordSelectBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

/**
 * 农事记录 - 选择
 */
class ItemFarmRecordSelectVModel(
        val title: String,
        val enableSelect: Boolean = true
) : ViewModel<BindingHolder<ItemFarmRecordSelectBinding>>() {
    override fun getLayoutId(): Int = R.layout.item_farm_record_select
    val value: ObservableField<String> = ObservableField("")

    var selectAction: (() -> Unit)? = null

    fun onClick(view: View) {
        selectAction?.invoke()
    }

    fun  isEmpty():Boolean = value.get().isNullOrEmpty()
    val input: String get() = value.get().orEmpty()

    fun reset(){
        value.set("")
    }


    override fun onViewAttached(view: View) {
        if (enableSelect) {
            viewIF.binding.tvValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_arrow_right), null)
        }
    }
}
