/*
 * Static section title row for the identity authentication list. The title, prompt and top margin
 * are fixed at construction and read by the bound layout. It has no observable state and no
 * actions.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import com.ixvevex.app.databinding.ItemIdentityAuthenticationTitleBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemIdentityAuthenticationTitleVModel(val title :String,val prompt : String,val marginTop : Int): ViewModel<BindingViewIF<ItemIdentityAuthenticationTitleBinding>>(),
    ItemModel<ItemIdentityAuthenticationTitleVModel> {
    override fun getLayoutId(): Int = R.layout.item_identity_authentication_title

    override fun onViewAttached(view: View) {
    }

    override fun getItem(): ItemIdentityAuthenticationTitleVModel {
        return this
    }

    override fun itemEquals(t: ItemIdentityAuthenticationTitleVModel): Boolean {
        return t==this
    }
}
