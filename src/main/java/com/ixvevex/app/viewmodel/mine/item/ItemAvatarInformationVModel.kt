/*
 * Backs an avatar row whose url and visibility are observable. Both start from the constructor
 * url. action passes the row's current adapter position, read from the bound view holder, to the
 * callback, so it relies on a bound view. changeAvatar ignores empty strings, which keeps an
 * existing avatar in place. Any other string replaces the url and makes the avatar visible.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemAvatarInformationBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemAvatarInformationVModel(
    url: String, private val callback: (Int) -> Unit
) : ViewModel<BindingViewIF<ItemAvatarInformationBinding>>(), ItemModel<ItemAvatarInformationVModel> {

    val avatar = ObservableField(url)

    /**
     * An empty initial url starts the avatar hidden.
     */
    val showAvatar = ObservableBoolean(url.isNotEmpty())


    fun action() {
        callback.invoke(viewIF.viewHolder.absoluteAdapterPosition)
    }

    fun changeAvatar(str: String) {
        if (str.isEmpty()){
            return
        }

        avatar.set(str)
        showAvatar.set(true)
    }

    override fun getLayoutId(): Int =  R.layout.item_avatar_information

    override fun itemEquals(t: ItemAvatarInformationVModel) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {

    }
}
