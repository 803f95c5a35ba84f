/*
 * Tappable row in the mine list with a fixed title. action forwards each tap to the callback
 * supplied at construction, so the owner decides what the row does.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import com.ixvevex.app.databinding.ItemMineBottomRadiusBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemMineBottomRadiusVModel (val title :String,private val callback : ()->Unit):ViewModel<BindingViewIF<ItemMineBottomRadiusBinding>>(),
    ItemModel<ItemMineBottomRadiusVModel> {
    fun action(){
        // Runs on every tap, with no guard or state check.
        callback.invoke()
    }
    override fun getLayoutId(): Int = R.layout.item_mine_bottom_radius

    override fun onViewAttached(view: View) {
    }

    override fun getItem(): ItemMineBottomRadiusVModel {
        return this
    }

    override fun itemEquals(t: ItemMineBottomRadiusVModel): Boolean {
        return t==this
    }
}
