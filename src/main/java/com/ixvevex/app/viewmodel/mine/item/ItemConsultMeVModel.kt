package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import com.ixvevex.app.databinding.ItemConsultMeBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.repository.LocalUser
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemConsultMeVModel(
    val content: String
) : ViewModel<BindingViewIF<ItemConsultMeBinding>>(), ItemModel<ItemConsultMeVModel> {

    val img = LocalUser.getInstance().getAvatarUrl()

    /**
     * Both values are read from LocalUser once at construction. The avatar shows only when the
     * avatar url is non-empty.
     */
    val showAvatar = LocalUser.getInstance().getAvatarUrl().isNotEmpty()

    override fun getLayoutId(): Int =  R.layout.item_consult_me

    override fun itemEquals(t: ItemConsultMeVModel) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {

    }

}
