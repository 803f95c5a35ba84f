/*
 * Holds the text and color of one address tab for a data-bound layout. isFirst stays true until
 * changeContent or defaultShow runs. While it is true, the first onViewAttached fills in the
 * prompt text in grey. After either call, later attaches keep whatever was set. getContent turns
 * the prompt back into an empty string, so callers see only a value that was actually chosen.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemAddressTabBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemAddressTabVModel : ViewModel<BindingHolder<ItemAddressTabBinding>>(), ItemModel<ItemAddressTabVModel> {

    val tabContent = ObservableField<String>()

    val color = ObservableInt()

    private var isFirst = true


    /**
     * Shows a chosen value in the darker color and marks the tab as set, so onViewAttached will no
     * longer overwrite it with the prompt.
     */
    fun changeContent(str: String) {
        tabContent.set(str)
        color.set(getColor(R.color.color_323233))
        isFirst = false
    }

    fun defaultShow() {
        tabContent.set(getString(R.string.str_select_prompt))
        color.set(getColor(R.color.color_969799))
        isFirst = false
    }

    /**
     * The check is plain text equality with the prompt string. A value whose text equals the
     * prompt also comes back as "", and a null field comes back as "".
     */
    fun getContent(): String {
        return if (tabContent.get() == getString(R.string.str_select_prompt)) {
            ""
        } else{
            tabContent.get() ?: ""
        }
    }

    override fun getLayoutId(): Int =  R.layout.item_address_tab

    override fun itemEquals(t: ItemAddressTabVModel) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {
        if (isFirst){
            defaultShow()
        }
    }
}
