/*
 * Description row for the identity screen with no state of its own. It only supplies the
 * item_indentity_description layout and returns itself as the list item, and onViewAttached does
 * nothing.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import com.ixvevex.app.databinding.ItemIndentityDescriptionBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemIndentityDescriptionVModel : ViewModel<BindingViewIF<ItemIndentityDescriptionBinding>>(),
    ItemModel<ItemIndentityDescriptionVModel>{
    override fun getLayoutId(): Int = R.layout.item_indentity_description
    override fun onViewAttached(view: View) {

    }
    override fun getItem(): ItemIndentityDescriptionVModel {
        return this
    }
    override fun itemEquals(t: ItemIndentityDescriptionVModel): Boolean {
        return t==this
    }
}
