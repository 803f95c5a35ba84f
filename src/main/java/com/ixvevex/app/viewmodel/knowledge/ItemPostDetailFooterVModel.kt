/*
 * Footer row for the post detail list that does nothing but pass taps on its comment entry to a
 * callback set by its owner.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import com.ixvevex.app.databinding.ItemPostDetailFooterBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemPostDetailFooterVModel: ViewModel<BindingHolder<ItemPostDetailFooterBinding>>(), ItemModel<ItemPostDetailFooterVModel> {
    override fun getItem(): ItemPostDetailFooterVModel = this

    override fun getLayoutId(): Int = R.layout.item_post_detail_footer

    var actionCommentCallback: (() -> Unit)? = null

    /**
     * Uses reference identity, since equals is not overridden.
     */
    override fun itemEquals(t: ItemPostDetailFooterVModel): Boolean {
        return this == t
    }

    override fun onViewAttached(view: View) {}

    /**
     * Does nothing when actionCommentCallback is still null.
     */
    fun actionCommentItem() {
        actionCommentCallback?.invoke()
    }
}
