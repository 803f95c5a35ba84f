/*
 * Item view model for one entry in a live-comment list; it holds only the comment text for its
 * layout.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View

import androidx.annotation.LayoutRes

import com.ixvevex.app.databinding.ItemMyLiveCommentBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel

import app.ui.BindingViewIF

class ItemMyLiveCommentVModel(
    val content: String
) : ViewModel<BindingViewIF<ItemMyLiveCommentBinding>>(), ItemModel<ItemMyLiveCommentVModel> {

    override fun getLayoutId(): Int = R.layout.item_my_live_comment


    override fun onViewAttached(view: View) {
    }

    /**
     * Compares with ==; this class defines no equals, so unless the base class does, only the same
     * instance matches.
     */
    override fun itemEquals(t: ItemMyLiveCommentVModel): Boolean {
        return this == t
    }

    override fun getItem(): ItemMyLiveCommentVModel {
        return this
    }

}
