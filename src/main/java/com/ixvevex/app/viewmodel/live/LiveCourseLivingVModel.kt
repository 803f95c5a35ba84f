/*
 * Drives the live course screen: it plays the stream URL through a live player that renders into
 * the bound video view, and it shows the course group's chat in a comment list. onViewAttached
 * builds the player once, wires the input box and list, and registers the message and group
 * listeners. Those listeners feed received messages and join hints back into commentVModel, and
 * onDestroy unregisters them and stops the player. Player callbacks update isLoading and isPlaying
 * and record the video size, which onFullscreenButtonClick needs before it will go fullscreen. The
 * three function hooks let the owning screen react to fullscreen, sent messages and a lost stream.
 */
package com.ixvevex.app.viewmodel.live

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadingManager
import app.log.LoggerFacade
import com.ixvevex.app.dev.R
import com.ixvevex.app.databinding.ViewLiveCourseLivingBinding
import com.ixvevex.app.http.response.LiveResponse
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.frame.SmartRefreshVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.helper.ToastUtil
import app.ui.BindingHolder
import app.binding.ViewModelBinder

class LiveCourseLivingVModel(val live: LiveResponse) : ViewModel<BindingHolder<ViewLiveCourseLivingBinding>>() {

    /**
     * Invoked only from the player's onError when the code is -8.
     */
    var disconnectCallback: (() -> Unit)? = null
    /**
     * Receives true when the last reported frame is wider than it is tall.
     */
    var enterFullscreenAction: ((Boolean) -> Unit)? = null
    /**
     * Receives the message after a successful group send, before it is inserted into the list.
     */
    var sendMessageAction: ((V2TIMMessage?) -> Unit)? = null
    /**
     * Holds the frame size from the player's statistics; it stays 0 until the first report, which
     * keeps fullscreen disabled.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Created once in initVideo on the first attach, and reused on later attaches.
     */
    private lateinit var livePlayer: V2TXLivePlayer

    private val liveView: TXCloudVideoView get() = viewIF.binding.liveView
    /**
     * Holds both chat messages and the join hints that GroupMemberEnterListener writes into its
     * adapter.
     */
    internal val commentVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        RecyclerVModel.create(context, RecyclerView.VERTICAL, MATCH_PARENT)
    }

    /**
     * Wraps the comment list; initComment switches off refresh and load-more, so it only hosts the
     * list.
     */
    private val refreshVModel by lazy { SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>>(commentVModel) }

    // 直播间视频页面margin水平
    val marginHorizontal: ObservableInt = ObservableInt(getDimensionPixelOffset(R.dimen.dp_16))

    // 直播间视频页面margin bottom
    val marginBottom: ObservableInt = ObservableInt(getDimensionPixelOffset(R.dimen.dp_10))

    // 是否正在播放
    val isPlaying = ObservableBoolean(false)

    // 是否正在加载
    val isLoading = ObservableBoolean(true)

    // 是否需要显示全屏
    val isFullscreen = ObservableBoolean(false)

    // 是否显示互动区域
    val isInteractiveVisible = ObservableBoolean(false)

    /**
     * GroupMemberEnterListener sets this to false once it posts join hints; nothing here sets it
     * to true.
     */
    val isCommentEmpty = ObservableBoolean(false)

    /**
     * Bound text of the input box; it is cleared only after a successful send, so a failed send
     * keeps the typed text.
     */
    val comment = ObservableField<String>("")

    override fun getLayoutId(): Int = R.layout.view_live_course_living

    /**
     * Both listeners registered here are removed in onDestroy.
     */
    override fun onViewAttached(view: View) {
        initVideo()
        initComment()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessageListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
    }

    private fun initComment() {
        // Sends only on the Done or Send action with non-empty text. Returning true consumes the
        // action, while false lets the keyboard handle it, as with Send on empty text.
        viewIF.binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND)
                && comment.get()?.isNotEmpty() == true
            ) {
                sendMessage(comment.get() ?: "")
                true
            } else false
        }

        ViewModelBinder.bind(viewIF.binding.flyComment, this, refreshVModel)
        refreshVModel.smartRefresh.setEnableRefresh(false)
        refreshVModel.smartRefresh.setEnableLoadMore(false)
    }

    private fun initVideo() {
        // Prevents a second player from being created when the view is attached again.
        if (::livePlayer.isInitialized) {
            return
        }
        livePlayer = V2TXLivePlayerImpl(context)
        livePlayer.apply {
            setRenderView(liveView)
            // Fit mode shows the whole frame inside liveView instead of cropping it.
            setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
            setObserver(object : V2TXLivePlayerObserver() {
                override fun onStatisticsUpdate(player: V2TXLivePlayer?, statistics: V2TXLiveDef.V2TXLivePlayerStatistics?) {
                    super.onStatisticsUpdate(player, statistics)
                    // Statistics arrive repeatedly, so the size follows resolution changes; a null
                    // report keeps the last values.
                    statistics?.let {
                        videoWidth = it.width
                        videoHeight = it.height
                    }
                }

                override fun onVideoLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
                    super.onVideoLoading(player, extraInfo)
                    isLoading.set(true)
                }

                override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
                    super.onVideoPlaying(player, firstPlay, extraInfo)
                    // The first frame ends loading and marks playback, and onResume relies on
                    // these flags.
                    isLoading.set(false)
                    isPlaying.set(true)
                }

                override fun onError(player: V2TXLivePlayer?, errorCode: Int, errorMsg: String?, extraInfo: Bundle?) {
                    super.onError(player, errorCode, errorMsg, extraInfo)
                    LoggerFacade.d("live play error: $errorMsg  code: $errorCode")
                    // -8: connection to the stream was lost
                    if (errorCode == -8) {
                        disconnectCallback?.invoke()
                    }
                }
            })
            startLivePlay(live.playUrl)
        }
    }

    /**
     * Lazy, so the same instances are passed to add in onViewAttached and to remove in onDestroy.
     */
    private val newMessageListener by lazy { NewMessageListener(this) }
    private val groupListener by lazy { GroupMemberEnterListener(this) }
    private fun sendMessage(text: String) {
        // The loading indicator stays up until one of the two callbacks dismisses it.
        LoadingManager.showLoading(
            context,
            getString(R.string.str_sending)
        )
        V2TIMManager.getInstance()
            .sendGroupTextMessage(text, live.groupId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(message: V2TIMMessage?) {
                    sendMessageAction?.invoke(message)
                    LoadingManager.dismissLoading()
                    comment.set("")
                    // The sent message goes through the same group and text filter as received
                    // ones, and then the list scrolls to its last item; with 3 items it scrolls to
                    // position 2.
                    insertNewMessage(message)
                    commentVModel.recyclerView.layoutManager?.scrollToPosition(commentVModel.adapter.size - 1)
                }

                override fun onError(code: Int, desc: String?) {
                    ToastUtil.show(R.string.str_send_fail)
                    LoadingManager.dismissLoading()
                    LoggerFacade.e("loadMessage error: ${desc ?: ""}   code: $code")
                }
            })
    }

    fun exitFullscreen() {
        isFullscreen.set(false)
        // Unlike onFullscreenButtonClick, which sets margins at once, the normal margins are
        // posted to run after the current work on liveView's queue.
        liveView.post {
            marginHorizontal.set(getDimensionPixelOffset(R.dimen.dp_16))
            marginBottom.set(getDimensionPixelOffset(R.dimen.dp_10))
        }
    }

    override fun onDestroy() {
        V2TIMManager.getMessageManager()
            .removeAdvancedMsgListener(newMessageListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        // The player exists only if the view was attached, but liveView is destroyed either way.
        if (::livePlayer.isInitialized) {
            livePlayer.stopPlay()
        }
        liveView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing both video and audio leaves isPlaying untouched, so onResume can tell an app
        // pause from a user pause.
        if (::livePlayer.isInitialized) {
            livePlayer.pauseVideo()
            livePlayer.pauseAudio()
        }
    }

    override fun onResume() {
        super.onResume()
        // A pause the user chose (not playing and past loading) is kept.
        if (::livePlayer.isInitialized && (isPlaying.get() || isLoading.get())) {
            livePlayer.resumeVideo()
            livePlayer.resumeAudio()
        }
    }

    fun onFullscreenButtonClick(view: View) {
        // Without a statistics report the orientation is unknown, so the click is ignored. For
        // example, 1280x720 gives landscape true, while 720x1280 and a square 720x720 both give
        // false.
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        val landscape = videoWidth > videoHeight
        enterFullscreenAction?.invoke(landscape)
        isFullscreen.set(true)
        marginHorizontal.set(getDimensionPixelOffset(R.dimen.dp_20))
        marginBottom.set(getDimensionPixelOffset(R.dimen.dp_21))
    }

    /**
     * Toggles by the isPlaying flag rather than asking the player, so a click while still loading
     * (isPlaying false) calls resume.
     */
    fun onPlayButtonClick(view: View) {
        if (isPlaying.get()) {
            isPlaying.set(false)
            livePlayer.pauseVideo()
            livePlayer.pauseAudio()
        } else {
            isPlaying.set(true)
            livePlayer.resumeVideo()
            livePlayer.resumeAudio()
        }
    }

    fun insertNewMessage(message: V2TIMMessage?) {
        // Messages of other chats and non-text messages are dropped; those that arrive while the
        // comment list is not attached are dropped, not queued.
        if (message == null || message.groupID != live.groupId || message.textElem == null || !commentVModel.isAttach()) {
            return
        }

        // Formats the sender's nickname and the message text into a single line through a string
        // resource.
        val newComment = getString(R.string.str_message_value, message.nickName, message.textElem.text)
        commentVModel.adapter.add(
            ItemLiveMessageFullscreenVModel(newComment)
        )
        // Refreshes by diff after each single add.
        commentVModel.adapter.notifyDataChangedByDiffUtil()
    }

    fun onShowInteractive(view: View) {
        isInteractiveVisible.set(true)
    }

    fun onHideInteractive(view: View) {
        isInteractiveVisible.set(false)
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 15
    }
}
