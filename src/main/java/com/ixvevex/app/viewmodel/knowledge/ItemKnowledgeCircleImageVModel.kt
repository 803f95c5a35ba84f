/*
 * Shows one thumbnail in a post's nested image grid, sized by the width and height dimension
 * resources it is given. On a tap it passes the holder's absolute adapter position to a callback
 * that its owning row sets.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import androidx.annotation.DimenRes
import com.ixvevex.app.databinding.ItemKnowledgeCircleImageBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemKnowledgeCircleImageVModel(
    val img: String,
    @DimenRes val widthRes: Int,
    @DimenRes val heightRes: Int,
): ViewModel<BindingViewIF<ItemKnowledgeCircleImageBinding>>(), ItemModel<ItemKnowledgeCircleImageVModel> {
    override fun getItem(): ItemKnowledgeCircleImageVModel = this

    override fun getLayoutId(): Int = R.layout.item_knowledge_circle_image

    /**
     * 图片点击
     */
    var actionImgCallback: ((index: Int) -> Unit)? = null

    /**
     * Thumbnails match by URL, so two equal URLs count as the same item when the list is diffed.
     */
    override fun itemEquals(t: ItemKnowledgeCircleImageVModel): Boolean {
        return t.img == item.img
    }

    override fun onViewAttached(view: View) {}

    /**
     * Does nothing when no callback has been set.
     */
    fun actionImage() { actionImgCallback?.invoke(viewIF.viewHolder.absoluteAdapterPosition)}
}
