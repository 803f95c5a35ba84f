/*
 * Shows a live course's group chat as a list of message rows, with a text input in the footer,
 * using the Tencent IM SDK. On attach it joins the group for logged-in users and registers a
 * message listener and a group listener, which onDestroy removes. Received texts, the user's own
 * sent texts and member join notices all become ItemLiveMessageVModel rows added to the adapter.
 * Refresh and load-more are turned off and lazyLoadData is empty, so this class loads no earlier
 * history.
 */
package com.ixvevex.app.viewmodel.live

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import com.ixvevex.app.itemDecoration.LiveCourseMessageDecoration
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import app.loading.LoadingManager
import app.log.LoggerFacade
import app.helper.ToastUtil

/**
 * groupId selects the chat to join and filter by, and sendMessageAction receives the message the
 * SDK returns after a successful send, which may be null.
 */
class PageLiveCourseInteractiveVModel(
    private val groupId: String,
    private val sendMessageAction: (V2TIMMessage?) -> Unit
) : HFSRecyclerVModel<BindingHolder<FrameHeaderContentFooterBinding>>(), LazyLoadListener,
    LazyHandler {

    override val lazyHelper = LazyHelper(this)

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        // The empty view is shown or hidden through toggleEmptyView after each insert.
        addEmptyViewCreator(createCommentEmptyVModel())
    }

    private fun createCommentEmptyVModel(): PageEmptyVModel {
        val vm = PageEmptyVModel(this, hintRes = R.string.str_live_comment_empty).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            marginTop = this@PageLiveCourseInteractiveVModel.getDimensionPixelOffset(R.dimen.dp_110)
            hintColor = R.color.color_live_interactive_empty
            hintSize.set(this@PageLiveCourseInteractiveVModel.getDimension(R.dimen.font_13))
            hintMargin = this@PageLiveCourseInteractiveVModel.getDimensionPixelOffset(R.dimen.dp_12)
        }
        return vm
    }

    /**
     * Lazy, so a single input model is created; the send callback later clears the input of this
     * same instance.
     */
    private val inputVModel by lazy {
        createInputVModel()
    }

    private fun createInputVModel(): LiveInteractiveInputVModel {
        val vModel = LiveInteractiveInputVModel()
        vModel.sendAction = {
            if (LocalUser.get().isLogin) {
                sendMessage(it)
            } else {
                // A user who is not logged in is sent to the login screen, and the typed text
                // stays in the input.
                LogInActivity.start(context)
            }
        }
        return vModel
    }

    override fun initFooter(footer: () -> ViewGroup) {
        super.initFooter(footer)
        // Binds the input model into the footer container so its send actions reach
        // createInputVModel's callback.
        ViewModelBinder.bind(footer(), this, inputVModel)

    }

    override fun initRecycleView(view: RecyclerView) {
        super.initRecycleView(view)
        view.addItemDecoration(LiveCourseMessageDecoration())
    }

    override fun onViewAttached(view: View) {
        smartRefresh.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        if (LocalUser.get().isLogin) {
            // The join uses an empty message and no callback, so a failed join is not reported.
            // The listeners below are registered whether or not the user is logged in.
            V2TIMManager.getInstance().joinGroup(groupId, "", null)
        }
        // Both listeners are lazy single instances, so onDestroy can remove exactly the objects
        // added here.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessageListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
    }

    private val groupListener by lazy {
        object : V2TIMGroupListener() {
            override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
                super.onMemberEnter(groupID, memberList)
                // Joins of the user's other groups are not shown here.
                if (groupID == groupId && !memberList.isNullOrEmpty()) {
                    // Skips the current user's own join by comparing the IM user id with the local
                    // user key as a string; with key 42, a member whose userID is "42" is dropped.
                    memberList.filter { it.userID != LocalUser.get().getUserKey().toString() }
                        .map {
                            ItemLiveMessageVModel(
                                getString(
                                    R.string.str_enter_group_hint,
                                    it.nickName
                                )
                            )
                        }
                        .forEach {
                            adapter.add(it)
                            // The diff is refreshed after each added row.
                            adapter.notifyDataChangedByDiffUtil()
                        }
                    // Runs even when every member was filtered out.
                    toggleEmptyView()
                }
            }
        }
    }

    private val newMessageListener by lazy {
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(message: V2TIMMessage?) {
                super.onRecvNewMessage(message)
                insertNewMessage(message)
            }
        }
    }

    private fun sendMessage(message: String) {
        // The loading dialog is dismissed in both the success and error callbacks.
        LoadingManager.showLoading(context, getString(R.string.str_sending))
        V2TIMManager.getInstance()
            .sendGroupTextMessage(message, groupId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(sentMessage: V2TIMMessage?) {
                        // The sent message is reported before being inserted; insertNewMessage
                        // still drops it unless its group id matches and it has a text element.
                        sendMessageAction(sentMessage)
                        LoadingManager.dismissLoading()
                        inputVModel.input.set("")
                        insertNewMessage(sentMessage)
                        // Scrolls to the last row so the user sees the newest message.
                        recyclerView.layoutManager?.scrollToPosition(adapter.size - 1)
                    }

                    override fun onError(code: Int, desc: String?) {
                        ToastUtil.show(R.string.str_send_fail)
                        LoadingManager.dismissLoading()
                        LoggerFacade.e("loadMessage error: ${desc ?: ""}   code: $code")
                    }
                })

    }

    /**
     * Each accepted message becomes a single row formatted from the sender's nickname and text
     * through str_message_value.
     */
    fun insertNewMessage(message: V2TIMMessage?) {
        // Null messages, messages of other chats, non-text messages and callbacks arriving while
        // the page is detached are dropped.
        if (message == null || message.groupID != groupId || message.textElem == null || !isAttach()) return
        val vModel = ItemLiveMessageVModel(
            getString(
                R.string.str_message_value,
                message.nickName,
                message.textElem.text
            )
        )
        adapter.add(vModel)
        adapter.notifyDataChangedByDiffUtil()
        toggleEmptyView()
    }

    override fun lazyLoadData() {

    }

    override fun onDestroy() {
        // Removes the same listener instances that onViewAttached added, before the base teardown
        // runs.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMessageListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 15
    }

}
