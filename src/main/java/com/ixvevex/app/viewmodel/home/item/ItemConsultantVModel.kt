/*
 * Turns one ExpertsUserResponse into a list-row view model for the item_consultant layout. It
 * exposes display strings that fall back to empty text when the response has nulls. A tap sends
 * the user to the consultation detail page, or to login when no one is signed in.
 */
package com.ixvevex.app.viewmodel.home.item

import android.view.View
import com.ixvevex.app.databinding.ItemConsultantBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.ExpertsUserResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.view.mine.ConsultDetailActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemConsultantVModel(private val data: ExpertsUserResponse) : ViewModel<BindingViewIF<ItemConsultantBinding>>(), ItemModel<ItemConsultantVModel> {
    val img = data.avatar ?: ""
    val name = data.nickname ?: ""
    val content = data.description ?: ""
    /**
     * False both when the avatar is null and when it is empty, because img already replaced null
     * with an empty string.
     */
    val showAvatar = img.isNotEmpty()


    override fun getLayoutId(): Int {
        return R.layout.item_consultant
    }

    override fun getItem(): ItemConsultantVModel {
        return this
    }

    override fun itemEquals(t: ItemConsultantVModel): Boolean {
        // Row identity for list updates uses == against this instance.
        return t == this
    }

    override fun onViewAttached(view: View) {

    }

    /**
     * The login check runs on every tap, so the row does not need rebuilding when the login state
     * changes.
     */
    fun action(){
        //跳转到咨询详情页
        if (LocalUser.getInstance().isLogin) {
            // The title passed is the null-safe name, never the raw nickname.
            ConsultDetailActivity.start(context, data.id.toString(), name)
        } else {
            LogInActivity.start(context)
        }
    }



}
