/*
 * List row that offers to show more comments for one CommentsResponse. A tap calls actionShowMore,
 * which passes the row's current adapter position to showMoreCallback, set by the owner. getItem
 * and itemEquals let the list match rows by the wrapped response.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ItemCommentMoreBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CommentsResponse
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import app.ui.BindingViewIF

/**
 * @描述 显示 "更多"
 */
class ItemCommentMoreVModel(val response: CommentsResponse) :
    ViewModel<BindingViewIF<ItemCommentMoreBinding>>(),
    ItemModel<CommentsResponse> {

    private val layoutId: Int = R.layout.item_comment_more

    var showMoreCallback: ((position: Int) -> Unit)? = null

    val showMoreVisible = ObservableBoolean(true)

    override fun getLayoutId(): Int = layoutId

    override fun onViewAttached(view: View) {
    }

    override fun getItem(): CommentsResponse {
        return response
    }

    override fun itemEquals(t: CommentsResponse): Boolean {
        return response == t
    }

    fun actionShowMore() {
        showMoreCallback?.let {
            // The position is read at tap time rather than stored, so rows inserted or removed
            // above this one are accounted for.
            it(viewIF.viewHolder.absoluteAdapterPosition)
        }
    }
}
