/*
 * Shows the signed-in user's one-to-one IM chats as a pull-to-refresh list, with a loading page
 * and an empty page. On attach it fetches the app user's profile and checks that the IM SDK is
 * logged in as that same account, logging out and back in when it is not. It then pushes the
 * user's nickname and avatar to IM, and only after that succeeds does it load up to MAX_CONSULT
 * conversations. The loaded chats become items through one batched user-info lookup. A
 * conversation listener, registered once, then adds new chats and updates changed ones. isErrorIm
 * records a failed IM setup so that refresh shows a prompt instead of loading.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View
import android.view.ViewGroup

import app.binding.ViewModelBinder

import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.UserInformationResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemConsultVModel
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

import app.error.ErrorConsumers

import app.ui.ViewIF

import app.helper.DateUtils
import app.helper.UserInfoHelper

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.log.LoggerFacade

import app.helper.ToastUtil

class MyConsultVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>() {
    /**
     * Created lazily in loadData; a non-null value means it is already registered with the
     * conversation manager, which stops repeated refreshes from adding duplicates. onDestroy
     * unregisters it and sets it back to null.
     */
    private var conversationListener: V2TIMConversationListener? = null
    /**
     * Set to true by any failure in IM login, the profile check or setSelfInfo, and reset only
     * when setSelfInfo succeeds; onRefresh reads it to decide whether to load.
     */
    private var isErrorIm: Boolean = false

    init {
        // 加载页
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_no_consult, R.string.str_mine_no_consult))
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        ViewModelBinder.bind(header(), this, createHeaderVModel())
    }

    private fun createConsultCallback() = object : V2TIMValueCallback<V2TIMConversationResult> {
        override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
            //获取到消息列表后续操作
            var conversationList = v2TIMConversationResult.conversationList
            // No conversations at all: clear the list and show the empty page without asking for
            // any user profiles.
            if (conversationList.isEmpty()) {
                adapter.clear()
                adapter.notifyDataChangedByDiffUtil()
                toggleEmptyView()
                return
            }
            // One lookup for all the chats, so the list is cleared once and filled once.
            var ids = arrayListOf<String>()
            var times = mutableMapOf<String, String>()
            conversationList.forEach {
                // Only C2C chats are kept, and the user's own ID is skipped; times maps each
                // peer's userID to the friendly-formatted timestamp of that chat's last message.
                if (it.type == V2TIMConversation.V2TIM_C2C) {
                    if (it.userID != LocalUser.get().getUserKey().toString()){
                        ids.add(it.userID)
                        times[it.userID] =
                            DateUtils.formatFriendlyDate(
                                it.lastMessage.timestamp,
                                context
                            )
                    }

                }

            }
            // The list is emptied before the asynchronous profile lookup, so the items
            // getConsultUser adds are the only ones shown.
            adapter.clear()
            adapter.notifyDataChangedByDiffUtil()
            getConsultUser(ids, times)
        }

        // A failed conversation fetch ends the same way as a failed profile lookup: an empty list
        // and the empty page.
        override fun onError(i: Int, desc: String) {
            disposeError()
        }

    }

    /**
     * Builds an item straight from a conversation; the listener path uses it, while the overload
     * below builds an item from a user profile plus a preformatted time.
     */
    private fun createConsultVModel(consult: V2TIMConversation) = ItemConsultVModel().apply {
        updateConsult(consult)
    }

    private fun createConsultVModel(consult: V2TIMUserFullInfo, time: String) =
        ItemConsultVModel().apply {
            updateConsult(consult, time)
        }

    private fun createHeaderVModel() = ItemBlackTitleHeader(getString(R.string.str_consult)) {
        viewIF.activity.finish()
    }

    private fun createV2TIMConversationListener() =
        object : V2TIMConversationListener {
            override fun onSyncServerStart() {

            }

            override fun onSyncServerFinish() {

            }

            override fun onSyncServerFailed() {

            }

            override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                // New conversations are only added; only onConversationChanged also refreshes
                // items that are already listed.
                diposeConversation(conversationList, false)
            }

            override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
                diposeConversation(conversationList, true)
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {

            }

        }

    private fun diposeConversation(
        conversationList: List<V2TIMConversation>,
        isChanged: Boolean
    ) {
        conversationList.forEach {
            // Looks for an item whose getId equals the conversation's userID, giving -1 when none
            // matches.
            val index = adapter.filterIsInstance<ItemConsultVModel>().indexOfFirst { itItem ->
                return@indexOfFirst itItem.getId() == it.userID
            }

            // For an unmatched chat, add a new item unless the chat is with the user's own ID;
            // when isChanged is false, a chat that is already listed is left untouched.
            if (index < 0) {
                if (it.userID != LocalUser.get().getUserKey().toString()){
                    adapter.add(createConsultVModel(it))
                }

            } else {
                if (isChanged) {
                    val itemNow = getNowItem<ItemConsultVModel>(index)
                    itemNow?.updateConsult(it)
                }
            }
        }
        // One diff notification covers the whole batch instead of one per conversation.
        adapter.notifyDataChangedByDiffUtil()
    }

    /**
     * Returns null for a negative index or when the item at that position is not a T, so the
     * caller's ?. update does nothing.
     */
    private inline fun <reified T> getNowItem(index: Int): T? {
        if (index >= 0 && adapter[index] is T) {
            return adapter[index] as T
        }
        return null
    }

    override fun onViewAttached(view: View) {
        // Load-more is turned off because the whole list comes from one request of up to
        // MAX_CONSULT chats.
        showLoadingView()
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setEnableAutoLoadMore(false)
        // A logged-out user gets the empty page and no IM calls are made.
        if (!LocalUser.get().isLogin) {
            toggleEmptyView()
            return
        }
        initImLogin()
    }

    private fun initImLogin() {
        UserInfoHelper.fetchUserDetail()
            .doOnNext {
                // IM 处于登出状态（3）时重新登录
                if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                    loginIm(it)
                } else {
                    // IM is already logged in: fetch the current IM user's profile and compare its
                    // userID with the app account id. A match goes on to updateUserInfo; a
                    // mismatch, including a null or empty result, logs out and logs in again as
                    // the app user.
                    V2TIMManager.getInstance().getUsersInfo(listOf(V2TIMManager.getInstance().loginUser), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                        override fun onSuccess(list: List<V2TIMUserFullInfo>?) {
                            val imUserId = if (list != null && list.getOrNull(0) != null) {
                                list.getOrNull(0)?.userID
                            } else null
                            // 判断 IM 用户信息是否正确
                            if (imUserId == it.id.toString()){
                                updateUserInfo(it)
                            } else {
                                SecretKeyUtil.logoutIm()
                                loginIm(it)
                            }
                        }
                        // If the profile check fails, the screen is marked as an IM failure, so
                        // later refreshes show a prompt instead of loading.
                        override fun onError(code: Int, desc: String) {
                            isErrorIm = true
                            toggleEmptyView()
                        }
                    })
                }
            }.doOnError {
                // A failed profile fetch shows the empty page; the error also reaches the
                // ErrorConsumers handler, and the subscription is tied to lifecycleComposite.
                toggleEmptyView()
            }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---MyConsultVModel---"))
            .addTo(lifecycleComposite)
    }

    private fun loginIm(user: UserInformationResponse) {
        // Logs in with the app user's id; on success the flow goes on to push the profile, and on
        // error it marks the failure and shows the empty page.
        SecretKeyUtil.loginIm(context, user.id.toString(), lifecycleComposite, false, onSuccess = {
            updateUserInfo(user)
        }, onError = {
            isErrorIm = true
            toggleEmptyView()
        })
    }

    /**
     * setSelfInfo gates loading: only its success clears isErrorIm and calls loadData; its failure
     * shows a toast, sets the flag and shows the empty page.
     */
    fun updateUserInfo(it: UserInformationResponse) {
        val info = V2TIMUserFullInfo()
        info.setNickname(it.nickname)
        info.faceUrl = it.avatar
        V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
            override fun onSuccess() {
                isErrorIm = false
                loadData()
                LoggerFacade.d("IM账号信息更新成功")
            }

            override fun onError(code: Int, desc: String?) {
                ToastUtil.show(R.string.str_im_information_failure)
                isErrorIm = true
                toggleEmptyView()
                LoggerFacade.d(
                    "IM账号信息更新异常：${
                        desc ?: ""
                    }   code: ${code}"
                )
            }
        })
    }

    private fun loadData() {
        // Requests the first page, starting at offset 0, of up to MAX_CONSULT conversations; the
        // results are handled by createConsultCallback.
        V2TIMManager.getConversationManager()
            .getConversationList(0, MAX_CONSULT, createConsultCallback())
        // Registers the listener only on the first load, so later refreshes reuse the same one.
        if (conversationListener == null) {
            conversationListener = createV2TIMConversationListener()
            V2TIMManager.getConversationManager().addConversationListener(conversationListener)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The list is cleared before any check, so a refresh that stops early leaves it empty.
        adapter.clear()
        adapter.notifyDataChangedByDiffUtil()
        if (!LocalUser.get().isLogin) {
            toggleEmptyView()
            return
        }
        // A failed IM setup is not retried on refresh; the user only sees a prompt and the empty
        // page.
        if(isErrorIm){
            ToastUtil.show(R.string.str_im_information_failure_prompt)
            toggleEmptyView()
            return
        }
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener so the SDK stops delivering conversation events to this
        // destroyed view model.
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
        conversationListener = null
    }

    private fun disposeError() {
        adapter.clear()
        adapter.notifyDataChangedByDiffUtil()
        toggleEmptyView()
    }

    private fun getConsultUser(ids: List<String>, times: Map<String, String>) {
        V2TIMManager.getInstance()
            .getUsersInfo(ids, object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                override fun onSuccess(userInfo: List<V2TIMUserFullInfo>?) {
                    // Adds one item per returned profile, taking its time from times by userID, or
                    // an empty string when there is none; toggleEmptyView runs after the list is
                    // filled, whether or not any profiles came back.
                    if (userInfo.isNullOrEmpty().not()) {
                        userInfo?.forEach {
                            adapter.add(createConsultVModel(it, times[it?.userID] ?: ""))
                        }
                    }
                    adapter.notifyDataChangedByDiffUtil()
                    toggleEmptyView()
                }

                override fun onError(code: Int, desc: String) {
                    disposeError()
                }
            })
    }


    companion object {
        /**
         * The most conversations fetched in one load; refresh fetches them all again.
         */
        private const val MAX_CONSULT = 100
    }

}
