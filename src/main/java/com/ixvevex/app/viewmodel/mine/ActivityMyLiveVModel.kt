/*
 * Runs a host's live-broadcast screen: a Tencent RTMP pusher draws the camera into the layout's
 * video view, and a reversed, read-only comment list is filled from chat-group events. Attaching
 * the view asks for location access and then starts the camera and microphone; it also joins the
 * group and registers the two nested listeners. Starting the broadcast fetches the push address
 * once, keeps it in pushStream and starts pushing. Ending goes through a confirmation prompt and a
 * stop request, then stops the pusher and posts "event_end_live" with the live id. onDestroy
 * removes the listeners and releases the pusher.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import service.LiveServiceImpl
import app.loading.LoadingManager
import app.dialog.CenterPromptDialog
import app.permission.requestLocation
import com.ixvevex.app.dev.R
import com.ixvevex.app.databinding.ActivityMyLiveBinding
import com.ixvevex.app.repository.LocalUser
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.impl.V2TXLivePusherImpl
import layoutmanager.LayoutManagerFactory
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.frame.SmartRefreshVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.BindingHolder
import app.ui.ViewIF
import app.binding.ViewModelBinder

/**
 * Description:我的直播vm
 *
 * @param liveId 直播Id
 * @param groupId 聊天群Id
 */
class ActivityMyLiveVModel(
    private val liveId: String,
    private val groupId: String,
) :
    ViewModel<ViewIF<ActivityMyLiveBinding>>() {

    companion object {
        /**
         * 默认每页大小
         */
        private const val DEFAULT_PAGE_SIZE = 15
    }

    /**
     * 评论Vm
     */
    internal val commentVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        // Both nested listeners insert new items at adapter position 0; with the reversed layout
        // set in initComment, position 0 is drawn at the bottom, so the newest line appears last,
        // like a chat.
        RecyclerVModel(context, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 评论列表刷新Vm
     */
    private val refreshVModel: SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>> by lazy {
        // Wraps the comment list so it can be bound into flyComment; initComment turns off both
        // the refresh and load-more gestures.
        SmartRefreshVModel(commentVModel)
    }

    /**
     * 接受新消息 事件
     */
    private val newMessageListener: V2TIMAdvancedMsgListener by lazy {
        // Lazy, so the same instance reaches addAdvancedMsgListener in initMessageListener and
        // removeAdvancedMsgListener in onDestroy.
        NewMessageListener(this)
    }

    /**
     * 群聊聊天 事件
     */
    private val groupListener: V2TIMGroupListener by lazy {
        GroupListener(this)
    }

    /**
     * 腾讯直播推流器
     */
    private val livePusher: V2TXLivePusherImpl by lazy {
        // Built on first access with the activity context; onDestroy releases it, so no pusher
        // call may follow that.
        V2TXLivePusherImpl(context,
            V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_live
    }

    /**
     * 是否正在直播
     */
    val isLiving: ObservableBoolean = ObservableBoolean(false)

    /**
     * 是否已经结束直播
     */
    val isLiveEnd: ObservableBoolean = ObservableBoolean(false)

    /**
     * 评论列表是否为空
     */
    val isCommentEmpty: ObservableBoolean = ObservableBoolean(false)


    /**
     * 是否前置摄像头
     */
    private var isFrontCamera: Boolean = true

    /**
     * 直播推流地址
     */
    private var pushStream: String = ""

    /**
     * 结束直播
     */
    private fun endLive() {
        // Shown here and dismissed in doFinally, which runs after success and after error alike.
        LoadingManager.showLoading(context, getString(R.string.str_loading))
        LiveServiceImpl.get()
            .stopLive(liveId)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.handleResponse())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .isEmpty()
            .doOnSuccess {
                // Pushing stops only after the server accepted the stop; then the UI flag is set
                // and other screens are told which live ended.
                livePusher.stopPush()
                this.isLiveEnd.set(true)
                RxBus.get().post("event_end_live", liveId)
            }
            .doFinally {
                LoadingManager.dismissLoading()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--endLive--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 拉取直播推流地址
     */
    private fun getLivePushStream() {
        // No loading is shown here because onBeginLiveClick shows it before calling; doFinally
        // still dismisses it.
        LiveServiceImpl.get()
            .getLivePushStream(liveId)
            .subscribeOn(Schedulers.io())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Caching the address lets later begin clicks skip the request and call
                // startLivePush directly.
                pushStream = it
                startLivePush()
            }
            .doFinally {
                LoadingManager.dismissLoading()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getLivePushStream--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 初始化评论
     */
    private fun initComment() {
        //加入直播聊天群
        V2TIMManager.getInstance().joinGroup(groupId, "", null)

        //逆向列表
        commentVModel.setLayoutManagerDelegate(object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                // The third argument reverses the layout, which makes the insert-at-0 pattern of
                // the listeners put new comments at the bottom.
                return LinearLayoutManager(context, RecyclerView.VERTICAL, true)
            }
        })
        //添加
        ViewModelBinder.bind(viewIF.binding.flyComment, this, refreshVModel)
        commentVModel.recyclerView.apply {
            //设置滑动布局的渐变
            setFadingEdgeLength(getDimensionPixelOffset(R.dimen.dp_50))
            isVerticalFadingEdgeEnabled = true
        }
        //添加消息接受事件
        initMessageListener()
        //屏蔽刷新
        refreshVModel.smartRefresh.apply {
            // Comments only arrive through the SDK listeners, so pull gestures are disabled.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
    }

    /**
     * 添加 新消息 事件
     */
    private fun initMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessageListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
    }

    /**
     * 判断是否直播推流中
     */
    private fun isLivePushing(): Boolean {
        // Only a return of 1 counts as pushing; any other value is treated as not pushing.
        return livePusher.isPushing() == 1
    }

    /**
     * 开始直播
     */
    private fun startLivePush() {
        val result = livePusher.startPush(pushStream)
        // 0 is the success code; any other result leaves isLiving false without a message.
        if (result == 0) {
            //开始直播
            isLiving.set(true)
        }
    }

    fun onBackPressed() {
        // While pushing, back opens the end-live confirmation instead of leaving; ending does not
        // close the screen, so a later back press, once pushing has stopped, finishes the
        // activity.
        if (isLivePushing()) {
            onEndLiveClick()
        } else {
            viewIF.activity.finish()
        }
    }

    /**
     * 开始直播点击事件
     */
    fun onBeginLiveClick(view: View) {
        // A blank address means it was never fetched or the fetch failed, so it is fetched and
        // pushing starts in its callback.
        if (pushStream.isBlank()) {
            LoadingManager.showLoading(context, getString(R.string.str_loading))
            getLivePushStream()
        } else {
            startLivePush()
        }
    }

    /**
     * 关闭
     */
    fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * 结束
     */
    override fun onDestroy() {
        // Listeners are removed first so group events stop reaching this model, then pushing is
        // stopped if running, and the pusher is released last.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMessageListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        livePusher.stopMicrophone()
        if (isLivePushing()) {
            livePusher.stopPush()
        }
        livePusher.release()
        super.onDestroy()
    }

    /**
     * 结束直播 点击事件
     */
    fun onEndLiveClick() {
        CenterPromptDialog.showEndLivePrompt(context) {
            endLive()
        }
    }


    /**
     * 反转摄像头
     */
    fun onInvertCameraClick(view: View) {
        // Flips the stored facing and restarts the camera with it; onViewAttached reads the same
        // flag, so the choice is kept.
        isFrontCamera = !isFrontCamera
        livePusher.startCamera(isFrontCamera)
    }

    override fun onPause() {
        super.onPause()
        // Paused here and resumed in onResume.
        livePusher.pauseAudio()
        livePusher.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        livePusher.resumeAudio()
        livePusher.resumeVideo()
    }

    override fun onViewAttached(view: View) {
        // The camera, render view and microphone start only inside the location-permission
        // callback, while initComment below runs at once regardless.
        viewIF.activity.requestLocation {
            livePusher.setRenderView(viewIF.binding.videoView)
            livePusher.startCamera(isFrontCamera)
            livePusher.startMicrophone()
        }
        //初始化评论
        initComment()
    }

    /**
     * 群聊 消息 事件
     */
    private class NewMessageListener(private val model: ActivityMyLiveVModel) :
        V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // Messages that arrive before the comment list is attached are dropped, not queued, as
            // are those of other groups or chats and those without text (pictures, custom messages).
            if (msg != null && msg.groupID == model.groupId && msg.textElem != null && model.commentVModel.isAttach) {
                // The line text comes from a format string with the sender's nickname and the
                // message text.
                val item = ItemMyLiveCommentVModel(
                    model.getString(R.string.str_message_value, msg.nickName, msg.textElem.text)
                )
                model.commentVModel.adapter.apply {
                    add(0, item)
                    // The list is diffed after the insert at 0, and the empty flag is cleared so
                    // the empty state hides.
                    notifyDataChangedByDiffUtil()
                }
                model.isCommentEmpty.set(false)
            }
        }
    }

    /**
     * 群聊 事件
     */
    private class GroupListener(private val model: ActivityMyLiveVModel) : V2TIMGroupListener() {
        override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
            super.onMemberEnter(groupID, memberList)
            memberList?.apply {
                // Events for other groups or with no members are ignored.
                if (memberList.isNotEmpty() && groupID == model.groupId) {
                    //过滤掉自己
                    val result = memberList.toMutableList().filter {
                        // The current user is dropped by comparing each userID with the local user
                        // key as a string.
                        it.userID != LocalUser.getInstance().getUserKey().toString()
                    }

                    val nameList =
                        result.map {
                            model.getString(R.string.str_enter_group_hint, it.nickName)
                        }
                    val list = nameList.map { ItemMyLiveCommentVModel(it) }
                    model.commentVModel.adapter.apply {
                        // Each name is inserted at 0 in turn, with a diff notify after each
                        // insert; for members A then B the adapter becomes B, A, so B, at position
                        // 0, is drawn at the bottom.
                        list.map {
                            add(0, it)
                            notifyDataChangedByDiffUtil()
                        }
                    }
                    model.isCommentEmpty.set(false)
                }
            }
        }
    }
}
