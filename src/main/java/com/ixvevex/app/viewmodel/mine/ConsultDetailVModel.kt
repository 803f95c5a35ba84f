/*
 * Drives a one-to-one chat screen over the Tencent IM SDK. When the view attaches, it binds a
 * header, a message list and an input footer, registers a listener for incoming messages and
 * requests the first page of history. History pages and sent or received messages all become rows
 * in one adapter, with centered time rows inserted when the gap between consecutive timestamps is
 * exceeded. Pull-to-refresh fetches older pages anchored at the oldest fetched message and moves
 * them above the rows already shown. Failed sends are retried a bounded number of times, and the
 * listener is removed in onDestroy.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.blankj.utilcode.util.KeyboardUtils
import com.ixvevex.app.databinding.ActivityConsultDetailBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemConsultFooterVModel
import com.ixvevex.app.viewmodel.mine.item.ItemConsultMeVModel
import com.ixvevex.app.viewmodel.mine.item.ItemConsultUserVModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.helper.DateUtils
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.viewmodel.ViewModel
import app.helper.ToastUtil
import app.ui.BindingHolder
import app.ui.ViewIF
import java.util.Collections

/**
 * userId is the peer used for history requests, for filtering incoming messages and as the send
 * receiver; name is shown as the header title.
 */
class ConsultDetailVModel(val userId: String, val name: String) : ViewModel<ViewIF<ActivityConsultDetailBinding>>(), OnRefreshListener {

    /**
     * Created lazily from context, vertical and full height; its adapter is the single row list
     * that every load, send and receive writes into.
     */
    private val recyclerVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        RecyclerVModel.create(context, LinearLayoutManager.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    private val adapter: ViewModelAdapter by lazy { recyclerVModel.adapter }
    /**
     * Created on the first loadData and unregistered in onDestroy.
     */
    private var messageListener: V2TIMAdvancedMsgListener? = null

    /**
     * Paging anchor holding the message taken from the end of the last fetched page, passed to
     * getC2CHistoryMessageList so each refresh asks for the messages before it.
     */
    private val lastMsg = ObservableField<V2TIMMessage>()

    /**
     * Timestamp of the previously added history message; 0 means the next history message always
     * gets a time row, which onRefresh relies on by resetting it.
     */
    private var lastTime = 0L

    /**
     * Timestamp of the latest message shown, seeded from the first element of the initial page and
     * compared with each sent or received message.
     */
    private var newMessageTime = 0L

    /**
     * Whether the last row was visible when scrolling last stopped; starts true so the list
     * follows the end before any scroll.
     */
    private var isLast = true

    /**
     * Failed attempts for the current text; reset before each new send from the footer.
     */
    private var resendTime = 0

    override fun getLayoutId(): Int = R.layout.activity_consult_detail

    companion object {
        /**
         * Page size for every history request.
         */
        private const val COUNT = 20
        private const val CONSULT_POSITION = 1

        /** 发送消息失败重试发送 最大次数*/
        private const val RESEND_MAX_TIME = 4

    }

    /**
     * initUi must run first, because the history callback writes into the adapter and refresh
     * layout that it sets up.
     */
    override fun onViewAttached(view: View) {
        initUi()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener so incoming messages no longer add rows once the screen is
        // gone.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
    }


    private fun initUi() {
        viewIF.binding.smartRefresh.setBackgroundColor(getColor(R.color.color_f7f7f8))
        ViewModelBinder.bind(viewIF.binding.flyHeader, this, createHeaderVModel())
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, recyclerVModel)
        ViewModelBinder.bind(viewIF.binding.flyFooter, this, createFooterVModel())
        // Only pull-down refresh is used, for older history; load-more and overscroll are turned
        // off.
        with(viewIF.binding.smartRefresh) {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setEnableLoadMoreWhenContentNotFull(false)
            //启用越界拖动（仿苹果效果）
            setEnableOverScrollDrag(false)
            setEnableOverScrollBounce(false)
            setOnRefreshListener(this@ConsultDetailVModel)
        }
        recyclerVModel.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recomputed only when scrolling stops: with 30 rows, last visible position 29
                // makes isLast true, 27 makes it false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastItemPosition =
                        (recyclerVModel.getRecyclerView().layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    this@ConsultDetailVModel.isLast = lastItemPosition == recyclerVModel.adapter.size - 1
                }
            }
        })
        // When the list's bottom edge moves up, as when its height shrinks, and the user was at
        // the end, the last row is scrolled back into view; the 100 ms post lets the new layout
        // finish first.
        recyclerVModel.getRecyclerView().addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (!isLast) return@addOnLayoutChangeListener
            if (bottom < oldBottom) {
                recyclerVModel.getRecyclerView().postDelayed(Runnable { recyclerVModel.getRecyclerView().scrollToPosition(recyclerVModel.adapter.size - 1) }, 100)
            }
        }

        // Returns false so the RecyclerView still handles the touch itself; the keyboard is hidden
        // when the finger lifts.
        recyclerVModel.getRecyclerView().setOnTouchListener { v, event -> if (event.action == MotionEvent.ACTION_UP) KeyboardUtils.hideSoftInput(viewIF.activity) ;false }
    }

    private fun loadData() {
        // The listener is registered only once, even if loadData runs again.
        if (messageListener == null) {
            messageListener = createV2TIMMsgListener()
            //添加监听
            V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        }
        // A null anchor asks for the latest page of up to COUNT messages.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, COUNT, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messages: List<V2TIMMessage>?) {
                // No history at all turns pull-to-refresh off, since there is nothing older to
                // page.
                if ((messages ?: emptyList()).isEmpty()) {
                    viewIF.binding.smartRefresh.setEnableRefresh(false)
                } else {
                    // Walks from the end of the list down to index 0, so the element at the end
                    // becomes the top row; each message may be preceded by a time row.
                    for (i in messages!!.size - 1 downTo 0) {
                        disposeOldMessageTime(messages?.get(i))
                        val isSelf = messages?.get(i)?.isSelf ?: false
                        adapter.add(if (isSelf) createMeVModel(messages!![i].textElem?.text ?: "") else createUserVModel(messages?.get(i)))
                    }
                    adapter.notifyDataChangedByDiffUtil()
                    // The end element becomes the paging anchor, the first element's timestamp
                    // seeds newMessageTime, and the list scrolls to the bottom.
                    lastMsg.set(messages?.last())
                    newMessageTime = messages?.first()?.timestamp ?: 0L
                    recyclerVModel.getRecyclerView().smoothScrollToPosition(adapter.size)
                }
            }

            // A failure only shows a toast; the list is left as it was.
            override fun onError(code: Int, desc: String?) {
                ToastUtil.show(R.string.str_im_information_failure)
            }
        })
    }

    private fun createV2TIMMsgListener(): V2TIMAdvancedMsgListener {
        return object : V2TIMAdvancedMsgListener() {

            override fun onRecvNewMessage(msg: V2TIMMessage) {
                // Only messages of this chat are shown; other chats and groups have their own.
                if (msg.userID != userId) return
                // A time row may be added before the incoming message's row.
                disposeNewMessageTime(msg)
                addConsultVModel("", msg, false)
            }
        }
    }

    private fun createHeaderVModel(): ItemBlackTitleHeader {
        // The back action closes the activity; the header is also given a way to dismiss the
        // keyboard.
        return ItemBlackTitleHeader(name) {
            viewIF.activity.finish()
        }.apply {
            hideSoftInput = {
                KeyboardUtils.hideSoftInput(this@ConsultDetailVModel.viewIF.activity)
            }
        }
    }

    private fun createFooterVModel(): ItemConsultFooterVModel {
        // Logs in to IM, then sends only if the manager already reports logged in at this point;
        // otherwise nothing is sent.
        return ItemConsultFooterVModel(callback = {
            SecretKeyUtil.loginIm(context, LocalUser.getInstance().data.userId.toString(), lifecycleComposite, false)
            if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                resendTime = 0
                sendMessage(it)
            }
        })
    }

    /**
     * 发送消息
     */
    private fun sendMessage(text: String) {
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        // Sent to userId as a one-to-one message with no group id, not limited to online users,
        // with offline push info built from the text.
        V2TIMManager.getMessageManager().sendMessage(message, userId, null, 1, false, getV2TIMOfflinePushInfo(text), object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(sentMessage: V2TIMMessage?) {
                // The time row uses the returned message's timestamp, while the bubble is built
                // from the local text.
                disposeNewMessageTime(sentMessage)
                addConsultVModel(text, null, true)
            }

            override fun onProgress(progress: Int) {

            }

            // Each failure increments resendTime and resends while it stays below RESEND_MAX_TIME:
            // failures one to three resend and the fourth shows a toast, so a text is tried at
            // most four times.
            override fun onError(code: Int, desc: String) {
                resendTime += 1
                if (resendTime < RESEND_MAX_TIME) {
                    sendMessage(text)
                } else {
                    ToastUtil.show(R.string.str_mine_send_message_failure)
                }
            }

        })
    }

    /**
     * 添加聊天子布局
     */
    private fun addConsultVModel(text: String, message: V2TIMMessage?, isSelf: Boolean) {
        // Size is read before the add, so a time row added just before by disposeNewMessageTime is
        // already counted in it.
        val size = adapter.size
        adapter.add(if (isSelf) createMeVModel(text) else createUserVModel(message))
        adapter.notifyDataChangedByDiffUtil()
        recyclerVModel.getRecyclerView().smoothScrollToPosition(size + 1)
    }

    private fun disposeNewMessageTime(message: V2TIMMessage?) {
        // A time row is added only when DateUtils reports the gap from the previous latest
        // timestamp as exceeded; a null message is compared as timestamp 0.
        if (DateUtils.isTimeGapExceeded(newMessageTime, message?.timestamp ?: 0L)) {
            adapter.add(createTime((if (message != null) DateUtils.formatRelativeTime(message.timestamp, context) else null) ?: ""))
        }
        // Updated even when no row was added, so the next gap is measured from this message.
        newMessageTime = message?.timestamp ?: 0
    }

    private fun disposeOldMessageTime(message: V2TIMMessage?) {
        // The first message of each history pass always gets a time row; later ones get one only
        // after a large enough gap from the message before.
        if (lastTime == 0L) {
            adapter.add(createTime((if (message != null) DateUtils.formatRelativeTime(message.timestamp, context) else null) ?: ""))
        } else {
            if (DateUtils.isTimeGapExceeded(lastTime, message?.timestamp ?: 0L)) {
                adapter.add(createTime((if (message != null) DateUtils.formatRelativeTime(message.timestamp, context) else null) ?: ""))
            }
        }
        // Becomes the reference for the next message in the same pass.
        lastTime = message?.timestamp ?: 0L
    }

    /**
     * 聊天时间
     */
    private fun createTime(text: String): TextViewModel {
        // Centered, full-width, small grey text row with a top margin, used as a separator between
        // messages.
        return TextViewModel().apply {
            gravity(Gravity.CENTER)
            height(ViewGroup.LayoutParams.WRAP_CONTENT)
            width(ViewGroup.LayoutParams.MATCH_PARENT)
            marginTopRes(R.dimen.dp_16)
            textSizeRes(R.dimen.font_10)
            textColor(getColor(R.color.color_999999))
            text(text)
        }
    }

    /**
     * 自己发送的消息
     */
    private fun createMeVModel(text: String): ItemConsultMeVModel {
        return ItemConsultMeVModel(text)
    }

    /**
     * 用户
     */
    private fun createUserVModel(message: V2TIMMessage?): ItemConsultUserVModel {
        // Avatar URL and text come from the message, with empty strings when either is absent.
        return ItemConsultUserVModel(message?.faceUrl ?: "", message?.textElem?.text ?: "")
    }

    /**
     * The title is the local user's nickname and the body is the message text, for delivery as an
     * offline push.
     */
    private fun getV2TIMOfflinePushInfo(text: String): V2TIMOfflinePushInfo {
        val v2TIMOfflinePushInfo = V2TIMOfflinePushInfo()
        //离线推送标题
        v2TIMOfflinePushInfo.title = LocalUser.getInstance().getNickname()
        //离线推送内容
        v2TIMOfflinePushInfo.desc = text
        return v2TIMOfflinePushInfo
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Requests up to COUNT messages before the anchor lastMsg.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, COUNT, lastMsg.get(), object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messages: List<V2TIMMessage>?) {
                // Reset so the first message of the older page gets its own time row.
                lastTime = 0
                val shown = adapter.size
                if ((messages ?: emptyList()).isNotEmpty()) {
                    // The page holds only messages older than the anchor, index 0 included.
                    for (i in messages!!.size - 1 downTo 0) {
                        disposeOldMessageTime(messages?.get(i))
                        val isSelf = messages?.get(i)?.isSelf ?: false
                        adapter.add(if (isSelf) createMeVModel(messages!![i].textElem?.text ?: "") else createUserVModel(messages?.get(i)))
                    }
                }
                // The older page was appended; it moves above the messages already shown.
                Collections.rotate(adapter, adapter.size - shown)
                adapter.notifyDataChangedByDiffUtil()
                // A page moves the paging anchor to its oldest message. An empty page turns
                // pull-to-refresh off, so no further history is requested.
                if ((messages?.size ?: 0) > 0) lastMsg.set(messages?.last()) else viewIF.binding.smartRefresh.setEnableRefresh(false)
            }

            override fun onError(code: Int, desc: String?) {
                ToastUtil.show(R.string.str_im_information_failure)
            }
        })
        // Runs right after the request is issued, so the spinner closes without waiting for the
        // result.
        refreshLayout.finishRefresh()
    }


}
