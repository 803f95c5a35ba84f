/*
 * A fixed row item whose title and top margin are plain values, set once in the constructor, so
 * changing them needs a new instance. A click runs the callback given by the creator.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View

import com.ixvevex.app.databinding.ItemMineTopRadiusBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel
import app.ui.BindingViewIF

class ItemMineTopRadiusVModel(
    val title: String,
    val marginTop: Int,
    private val callback: () -> Unit
) :
    ViewModel<BindingViewIF<ItemMineTopRadiusBinding>>(),
    ItemModel<ItemMineTopRadiusVModel> {

    /**
     * 点击事件
     */
    fun action() {
        // The click is forwarded unchanged to the creator's callback.
        callback.invoke()
    }

    override fun getItem(): ItemMineTopRadiusVModel = this

    override fun getLayoutId(): Int = R.layout.item_mine_top_radius

    override fun itemEquals(t: ItemMineTopRadiusVModel): Boolean = t == this

    override fun onViewAttached(view: View) {
    }
}
