/*
 * Backs a chat row from another user, holding an avatar url and message text. Both are fixed at
 * construction. showAvatar is derived once from img, so an empty url hides the avatar for the
 * item's lifetime.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import com.ixvevex.app.databinding.ItemConsultUserBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemConsultUserVModel(
    val img: String, val content: String
) : ViewModel<BindingViewIF<ItemConsultUserBinding>>(), ItemModel<ItemConsultUserVModel> {

    val showAvatar = img.isNotEmpty()

    override fun getLayoutId(): Int =  R.layout.item_consult_user

    override fun itemEquals(t: ItemConsultUserVModel) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {

    }

}
