/*
 * Backs a header row with a title and a back action. actionBack first runs actionAll and then the
 * back callback, so the optional soft-input hook fires before the callback.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import com.ixvevex.app.databinding.ItemBlackTitleHeaderBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemBlackTitleHeader(
    val title: String, private val callback: () -> Unit
) : ViewModel<BindingHolder<ItemBlackTitleHeaderBinding>>(), ItemModel<ItemBlackTitleHeader> {

    /**
     * Set by the owner after construction. While it is null, actionAll does nothing.
     */
    var hideSoftInput: (() -> Unit)? = null

    fun actionBack() {
        actionAll()
        callback.invoke()
    }

    fun actionAll() {
        hideSoftInput?.invoke()
    }

    override fun getLayoutId(): Int =  R.layout.item_black_title_header

    override fun itemEquals(t: ItemBlackTitleHeader) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {

    }
}
