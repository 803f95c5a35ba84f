/*
 * List item view model for one LiveResponse: it names the item_select_live layout, reports itself
 * as its own item, and its action starts MyLiveActivity for that live.
 */
package com.ixvevex.app.view.mine

import android.view.View

import app.ui.BindingViewIF

import com.ixvevex.app.databinding.ItemSelectLiveBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.LiveResponse

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel

/**
 * One live the anchor can start; a tap opens its broadcast screen.
 */
class ItemSelectLiveVModel(val live: LiveResponse) : ViewModel<BindingViewIF<ItemSelectLiveBinding>>(),
    ItemModel<ItemSelectLiveVModel> {

    override fun getLayoutId(): Int = R.layout.item_select_live

    override fun onViewAttached(view: View) {
    }

    fun action() {
        // The numeric id is turned into a string and a null groupId into an empty one, to fit the
        // string parameters of start.
        MyLiveActivity.start(context, live.id.toString(), live.groupId.orEmpty())
    }

    override fun getItem(): ItemSelectLiveVModel = this

    override fun itemEquals(t: ItemSelectLiveVModel): Boolean = t.live == live
}
