/*
 * Backs one selectable address entry. It exposes its fixed content and an observable text color.
 * action reports the content through the callback and then highlights the entry green.
 * defaultColor restores dark text. Because of isFirst, onViewAttached applies the default color
 * only if neither color method ran before, so a highlight set before attach survives.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemAddressBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemAddressVModel(
    val content: String, private val callback: (String) -> Unit
) : ViewModel<BindingHolder<ItemAddressBinding>>(), ItemModel<ItemAddressVModel> {

    val color = ObservableInt()


    private var isFirst = true


    /**
     * The callback runs before the highlight, so it sees this entry still in its previous color.
     */
    fun action() {
        callback.invoke(content)
        selectColor()
    }

    fun selectColor() {
        color.set(getColor(R.color.color_16c272))
        isFirst = false
    }

    fun defaultColor() {
        color.set(getColor(R.color.color_323233))
        isFirst = false
    }

    override fun getLayoutId(): Int =  R.layout.item_address

    override fun itemEquals(t: ItemAddressVModel) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {
        if (isFirst){
            defaultColor()
        }
    }
}
