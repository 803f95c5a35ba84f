/*
 * A row item with a title, an optional right-hand text and an arrow. The arrow shows by default,
 * and the left and right margins start at the dp_16 offset. A click runs the callback given by the
 * creator.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.ixvevex.app.databinding.ItemMineBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel
import app.ui.BindingViewIF

class ItemMineVModel(val title: String, private val callback: () -> Unit) :
    ViewModel<BindingViewIF<ItemMineBinding>>(), ItemModel<ItemMineVModel> {

    /**
     * The value is null until showRightTextHiddenArrow receives a non-empty string.
     */
    val rightText = ObservableField<String>();

    val show = ObservableBoolean(true)

    // item 左边的边距
    val marginLeft = ObservableInt(getDimensionPixelOffset(R.dimen.dp_16))

    // item 右边的边距
    val marginRight = ObservableInt(getDimensionPixelOffset(R.dimen.dp_16))

    fun action() {
        callback.invoke()
    }

    fun showRightTextHiddenArrow(right: String?) {
        // Null or empty text changes nothing, so the arrow stays shown. Otherwise the text
        // replaces the arrow, and this class never sets the arrow back to true.
        if (right.isNullOrEmpty()) {
            return
        }
        rightText.set(right)
        show.set(false)
    }

    fun changeHorizontal(margin: Int) {
        // Both sides get the same inset.
        marginLeft.set(margin)
        marginRight.set(margin)
    }

    override fun getItem(): ItemMineVModel = this

    override fun getLayoutId(): Int = R.layout.item_mine

    override fun itemEquals(t: ItemMineVModel): Boolean = t == this

    override fun onViewAttached(view: View) {
    }
}
