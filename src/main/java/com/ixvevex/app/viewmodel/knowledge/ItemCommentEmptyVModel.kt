/*
 * Placeholder list row that shows the empty-comment layout; it holds no data and does nothing when
 * its view attaches.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import com.ixvevex.app.databinding.ItemCommentEmptyBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

/**
 * @描述 空占位图
 */
class ItemCommentEmptyVModel : ViewModel<BindingHolder<ItemCommentEmptyBinding>>() {

    private val layoutId: Int = R.layout.item_comment_empty

    override fun getLayoutId(): Int = layoutId

    override fun onViewAttached(view: View) {
    }

}
