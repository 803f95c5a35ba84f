/*
 * Describes a blank list item for the item_blank layout: a color resource plus width and height
 * dimension resources, where 0 is the default for both sizes. It serves as its own ItemModel,
 * returning itself from getItem.
 */
package com.ixvevex.app.viewmodel.main

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.ixvevex.app.databinding.ItemBlankBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import app.ui.BindingHolder

class ItemBlankVModel(
    @ColorRes
    val color: Int = R.color.color_00000000,
    @DimenRes
    val width: Int = 0,
    @DimenRes
    val height: Int = 0
) :
    ViewModel<BindingHolder<ItemBlankBinding>>(),
    ItemModel<ItemBlankVModel> {

    private val layoutId = R.layout.item_blank
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getItem(): ItemBlankVModel {
        return this
    }

    /**
     * Uses ==, so two items match only as far as the equals this class inherits allows.
     */
    override fun itemEquals(t: ItemBlankVModel): Boolean {
        return this == t
    }

    override fun onViewAttached(view: View) {
    }
}
