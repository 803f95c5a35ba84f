/*
 * List row that shows a title and content text given at construction. The layout reads both
 * properties directly, and since neither is observable, the row cannot be updated afterwards.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import com.ixvevex.app.databinding.ItemMessageBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemMessageVModel(val title :String,val content:String): ViewModel<BindingViewIF<ItemMessageBinding>>(),
    ItemModel<ItemMessageVModel> {

    override fun getLayoutId(): Int = R.layout.item_message

    override fun onViewAttached(view: View) {

    }

    override fun getItem(): ItemMessageVModel {
        return this
    }

    override fun itemEquals(t: ItemMessageVModel): Boolean {
        return t==this
    }
}
