/*
 * Backs one row of a list of reply comments. When the item is built it derives the @-prefixed
 * author name, a reply text worded by who wrote it and to whom, and a formatted date. Replying
 * goes through a dialog that hands its text to replyComments, and deleting first asks for
 * confirmation. Both requests use the same transformer chain, show a toast on the main thread when
 * they succeed, and are added to lifecycleComposite. After a delete succeeds, the owner gets the
 * row's adapter position through callback.
 */
package com.ixvevex.app.viewmodel.mine.item

import item.ItemModel
import android.view.View
import app.ui.BindingViewIF
import com.ixvevex.app.databinding.ItemMyCommentsBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.ReplyCommentsRequest
import com.ixvevex.app.http.response.MyReplyCommentsResponse
import com.ixvevex.app.repository.LocalUser
import app.error.ErrorConsumers
import app.helper.DateUtils
import app.dialog.CenterPromptDialog
import app.dialog.ReplyDialog
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.http.transformer.RequestTransformers
import serviceimpl.MyInformationServiceImpl
import app.helper.ToastUtil
import app.http.rx.ObservableTransformers

class ItemMyCommentsVModel(private val data: MyReplyCommentsResponse, private val callback: (position: Int) -> Unit) :
    ViewModel<BindingViewIF<ItemMyCommentsBinding>>(), ItemModel<ItemMyCommentsVModel> {

    override fun getLayoutId(): Int {
        return R.layout.item_my_comments
    }

    override fun onViewAttached(view: View) {
    }

    val name = "@${data.username}"
    /**
     * Computed once when the item is built, so a later change of the local user does not reword
     * it.
     */
    val content = getReplyFormat()
    val time = DateUtils.formatDate(data.createdAt)

    /**
     * Built lazily on first use; the dialog's prefix is the @-name plus a full-width colon, and
     * its submit action is replyComments.
     */
    private val dialog by lazy {
        ReplyDialog(context, "$name：", this::replyComments)
    }
    /**
     * Requires a non-null userId, so a comment without an author id never offers delete.
     */
    val showDelete = data.userId != null && LocalUser.getInstance().getUserKey() == data.userId

    private fun getReplyFormat(): String {
        // Example: local key 7, userId 7 and receiverId 9 take the second branch, which gives the
        // reply prefix with receiverName followed by the content; any comment whose userId is not
        // the local key takes the last branch.
        return if (LocalUser.getInstance().getUserKey() == data.userId && data.receiverId == data.userId) {
            //自己评论自己
            data.content ?: ""
        } else if (LocalUser.getInstance().getUserKey() == data.userId && data.receiverId != data.userId) {
            //自己评论别人
            "${getString(R.string.str_mine_reply, data.receiverName ?: "")}${data.content ?: ""}"
        } else {
            //别人评论自己
            getString(R.string.str_mine_reply_me, data.content ?: "")
        }
    }

    private fun replyComments(content: String) {
        MyInformationServiceImpl.get()
            .replyComments(ReplyCommentsRequest(content, data.id))
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ToastUtil.show(R.string.str_mine_send_success)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---replyComments---"))
            .addTo(lifecycleComposite)
    }

    fun action() {

    }

    fun actionDelete() {
        CenterPromptDialog.showDeleteCommentsPrompt(context) {
            // Runs only after the user confirms the prompt; a null id is sent as 0L.
            MyInformationServiceImpl.get()
                .deleteComments(data.id ?: 0L)
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    ToastUtil.show(R.string.str_mine_delete_comments_success)
                    // The position is read when the delete succeeds, so it matches the row's place
                    // at that moment rather than when the prompt opened.
                    callback.invoke(viewIF.viewHolder.absoluteAdapterPosition)
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---deleteComments---"))
                .addTo(lifecycleComposite)
        }
    }

    fun actionReply() {
        dialog.show()
    }

    override fun getItem(): ItemMyCommentsVModel {
        return this
    }

    /**
     * The class does not override equals, so this is a reference comparison.
     */
    override fun itemEquals(t: ItemMyCommentsVModel): Boolean {
        return t == this
    }

    override fun onDestroy() {
        dialog.dismiss()
        super.onDestroy()
    }
}
