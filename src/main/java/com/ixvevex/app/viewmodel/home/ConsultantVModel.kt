/*
 * Lists consultants in a paged list under a title header, but loads no page until the
 * instant-messaging account is ready. On attach it shows the loading view and fetches the user
 * detail. If IM is logged out, it logs in. If IM is already logged in, it checks that the IM user
 * matches the fetched id, and logs out and back in when it does not. Only after the nickname and
 * avatar are pushed to IM does the first page load. Any IM failure sets isErrorIm and toggles the
 * empty view, and refresh then shows a prompt instead of reloading.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import android.view.ViewGroup

import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.ExpertsUserResponse
import com.ixvevex.app.http.response.UserInformationResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.viewmodel.home.item.ItemConsultantVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

import app.binding.ViewModelBinder
import app.error.ErrorConsumers
import app.helper.ToastUtil
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.helper.UserInfoHelper
import app.log.LoggerFacade
import app.ui.ViewIF
import service.HomeServiceImpl

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Classification:专家
 */
class ConsultantVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(), IPagingHandler {

    /**
     * Holds the paging position that loadData advances and onRefresh resets.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
        addEmptyViewCreator(PageEmptyVModel(this, R.drawable.ic_no_consultant, R.string.str_no_consultant))
    }

    /**
     * Set by every IM failure path. Within this class it is cleared only when updateUserInfo
     * succeeds, and nothing here restarts the IM login after attach.
     */
    private var isErrorIm = false

    private fun createHeaderVModel(): ItemBlackTitleHeader {
        return ItemBlackTitleHeader(getString(R.string.str_consultant)) {
            viewIF.activity.finish()
        }
    }

    private fun createItemConsultantVModel(response: ExpertsUserResponse): ItemConsultantVModel {
        return ItemConsultantVModel(response)
    }

    /**
     * im-登录
     */
    private fun initImLogin() {
        UserInfoHelper.fetchUserDetail()
                .doOnNext {
                    // A logged-out IM session goes straight to login. Otherwise the current IM
                    // user is looked up to check that it belongs to the fetched account.
                    if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                        loginIm(it)
                    } else {
                        V2TIMManager.getInstance().getUsersInfo(listOf(V2TIMManager.getInstance().loginUser), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                            override fun onSuccess(users: List<V2TIMUserFullInfo>?) {
                                val userFullInfo = users?.get(0)
                                // The IM user id is compared with the string form of the account
                                // id. A mismatch means another account is logged in, so it is
                                // logged out before logging in again.
                                if (userFullInfo?.userID == it.id.toString()) {
                                    updateUserInfo(it)
                                } else {
                                    SecretKeyUtil.logoutIm()
                                    loginIm(it)
                                }
                            }

                            // A failed lookup ends the flow without loading any page.
                            override fun onError(code: Int, desc: String) {
                                isErrorIm = true
                                toggleEmptyView()
                            }
                        })
                    }
                }.doOnError {
                    isErrorIm = true
                    toggleEmptyView()
                }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---initImLogin---"))
                .addTo(lifecycleComposite)
    }

    private fun loadData() {
        // Each call asks for the next page. Load-more stays enabled only while pagination.last
        // exceeds currentPage(): for example, last 3 with current 2 keeps it on, and 3 with 3
        // turns it off.
        HomeServiceImpl.get().getExpertsUser(pageHelper.nextPage(), pageHelper.pageSize())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .compose(RequestTransformers.lifecycleTransformer(this))
                .flatMapIterable { dto ->
                    smartRefresh.setEnableLoadMore(dto.pagination.last > pageHelper.currentPage())
                    // The page is flattened into items and entries whose id equals the local user
                    // key are dropped, while null ids are kept. toList then regroups the rest into
                    // one list.
                    dto.content
                }
                .filter { it.id == null || it.id != LocalUser.get().getUserKey() }
                .map { response -> createItemConsultantVModel(response) }
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Items are appended rather than replaced, so pages accumulate until onRefresh
                    // clears the adapter. The doFinally that follows toggles the empty view after
                    // success or error.
                    adapter.addAll(it)
                    adapter.notifyDataChangedByDiffUtil()
                }
                .doFinally { toggleEmptyView() }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getExpertsUser---"))
                .addTo(lifecycleComposite)
    }

    /**
     * im-登录
     */
    private fun loginIm(it: UserInformationResponse) {
        // On success the profile is pushed to IM, which in turn loads the first page. On failure
        // the screen is marked as an IM error.
        SecretKeyUtil.loginIm(
                context, it.id.toString(), lifecycleComposite, false, onSuccess = {
            updateUserInfo(it)
        }, onError = {
            isErrorIm = true
            toggleEmptyView()
        }
        )
    }

    /**
     * im-登录成功后更新用户信息
     */
    fun updateUserInfo(it: UserInformationResponse) {
        // A fresh info object is sent with only nickname and face URL set.
        val userInfo = V2TIMUserFullInfo()
        userInfo.setNickname(it.nickname)
        userInfo.faceUrl = it.avatar
        V2TIMManager.getInstance().setSelfInfo(userInfo, object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                // Failure shows a toast, marks the IM error and toggles the empty view, so the
                // list stays unloaded.
                ToastUtil.show(R.string.str_im_information_failure)
                isErrorIm = true
                toggleEmptyView()
                LoggerFacade.d("IM账号信息更新异常：${desc ?: ""}   code: $code")
            }

            override fun onSuccess() {
                // Success clears the error flag and loads a page. Each further successful call
                // appends the next page.
                isErrorIm = false
                loadData()
                LoggerFacade.d("IM账号信息更新成功")
            }
        })
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // The title header's back action finishes the hosting activity.
        ViewModelBinder.bind(header(), this, createHeaderVModel())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // Load-more does not check isErrorIm, unlike refresh.
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The list is cleared and paging reset before the IM check, so a refresh in the error
        // state leaves an empty list.
        adapter.clear()
        pageHelper.pageReset()
        adapter.notifyDataChangedByDiffUtil()
        if (isErrorIm) {
            ToastUtil.show(R.string.str_im_information_failure_prompt)
            return
        }
        loadData()
    }

    override fun onViewAttached(view: View) {
        // The loading view stays until the first toggleEmptyView, which the IM chain or loadData
        // triggers.
        showLoadingView() //显示全屏loading
        initImLogin()
    }
}
