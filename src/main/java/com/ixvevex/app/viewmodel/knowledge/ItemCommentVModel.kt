/*
 * Comment list row that maps one CommentsResponse to bindable fields. Avatar, name and a
 * minute-precision creation time are filled at construction, while content starts empty. A tap
 * calls actionReplyComment, which hands the row's current adapter position to replyCallback.
 * itemEquals matches rows by the wrapped comment.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemCommentBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CommentsResponse
import app.helper.DateUtils
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import text.TextBuilder
import app.ui.BindingViewIF

/**
 * @描述 评论Item
 */
class ItemCommentVModel(val comment: CommentsResponse) :
    ViewModel<BindingViewIF<ItemCommentBinding>>(), ItemModel<CommentsResponse> {

    private val layoutId: Int = R.layout.item_comment

    val avatar = ObservableField<String>(comment.userAvatar)
    val name = ObservableField<String>(comment.username)
    /**
     * Starts hidden; nothing in this class turns it on.
     */
    val replyContentVisible = ObservableBoolean(false)

    /**
     * Starts null and is never filled here, so the owner must set it for text to appear.
     */
    val content = ObservableField<TextBuilder>()
    val time = ObservableField<String>(DateUtils.formatDateMinute(comment.createdAt))
    /**
     * Starts at the 16dp dimension converted to pixels; setting it later changes the row's left
     * indent.
     */
    val marginLeft: ObservableInt = ObservableInt(getDimensionPixelSize(R.dimen.dp_16))
    val dividerVisible = ObservableBoolean(false)

    var replyCallback: ((position: Int) -> Unit)? = null
    var isFirst = false

    override fun getLayoutId(): Int = layoutId

    override fun onViewAttached(view: View) {

    }

    override fun getItem(): CommentsResponse {
        return comment
    }

    override fun itemEquals(t: CommentsResponse): Boolean {
        return comment == t
    }

    /**
     * 点击评论 回复
     */
    fun actionReplyComment() {
        replyCallback?.let {
            // Position is taken at tap time, so it stays correct after earlier rows change.
            it(viewIF.viewHolder.absoluteAdapterPosition)
        }
    }

    fun actionAvatar() {

    }
}
