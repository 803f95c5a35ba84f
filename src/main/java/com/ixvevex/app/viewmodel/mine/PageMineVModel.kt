/*
 * Builds the account page as a pull-to-refresh list whose rows depend on login state, the identity
 * audit result and the fetched user detail. When the view is attached, a logged-in user triggers
 * getAuthentication, which runs getUserData from its doFinally, which runs loadData from its own
 * doFinally; a logged-out user goes straight to resetLoad and loadData. isPass and isAnchor are
 * the state shared between the network callbacks and the row builders and click handlers. loadData
 * only appends rows, so every caller clears the adapter first; otherwise rows would be duplicated.
 */
package com.ixvevex.app.viewmodel.mine

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import stateview.StateViewHelper
import com.ixvevex.app.dev.R
import com.ixvevex.app.databinding.PageMineBinding
import com.ixvevex.app.enum_.AuthenticationStatus
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.view.mine.AboutUsActivity
import com.ixvevex.app.view.mine.BrowsingHistoryActivity
import com.ixvevex.app.view.mine.ChangePasswordActivity
import com.ixvevex.app.view.mine.IdentityAuthenticationActivity
import com.ixvevex.app.view.mine.MyCollectionActivity
import com.ixvevex.app.view.mine.MyCommentsActivity
import com.ixvevex.app.view.mine.MyConsultActivity
import com.ixvevex.app.view.mine.MyCourseActivity
import com.ixvevex.app.view.mine.SelectLiveActivity
import com.ixvevex.app.view.mine.dialog.DialogAuthentication
import com.ixvevex.app.viewmodel.mine.item.ItemMineBottomRadiusVModel
import com.ixvevex.app.viewmodel.mine.item.ItemMineHeader
import com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel
import com.ixvevex.app.viewmodel.mine.item.ItemMineTopRadiusVModel
import com.ixvevex.app.viewmodel.mine.item.ItemMineVModel
import app.http.impl.AccountServiceImpl
import serviceimpl.MyInformationServiceImpl
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.StateViewModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.helper.UserInfoHelper
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.dialog.CenterPromptDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import statusbar.StatusBarUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.ui.BindingHolder
import app.binding.ViewModelBinder
import app.http.transformer.RequestTransformers
import usermapper.fillFromResponse
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase

/**
 * Mine Page ViewModel.
 *
 */
class PageMineVModel : StateViewModel<BindingHolder<PageMineBinding>>(StateViewHelper()),
    OnRefreshListener {
    /**
     * Creation waits until first use, so context is read only once the view model is in use;
     * reading adapter also forces this creation.
     */
    private val recyclerVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy { createRecyclerVModel() }
    private val adapter by lazy { recyclerVModel.adapter }
    /**
     * Shown when the identity row is tapped by a user whose audit already passed.
     */
    private val dialog: DialogAuthentication by lazy {
        DialogAuthentication(context, getString(R.string.str_mine_authentication_success))
    }
    /**
     * Shown when the server gives no version data, an empty version, or a version that is not
     * newer.
     */
    private val versionDialog: DialogAuthentication by lazy {
        DialogAuthentication(context, getString(R.string.str_mine_now_version))
    }
    /**
     * Read once, when the view model is constructed; nothing in this class reads it.
     */
    val marginTop: Int = StatusBarUtils.getStatusBarHeight()
    /**
     * Written only in getAuthentication and read by the identity row's click handler; a failed
     * audit request leaves the previous value in place.
     */
    private var isPass = false
    /**
     * Set from the user detail in getUserData; loadData adds the premiere row only when it is true
     * for a logged-in user.
     */
    var isAnchor = false


    init {
        // Registered up front so that showLoadingView in resetLoad and getAuthentication has a
        // loading view to show.
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    /**
     * Loading, empty and content views are swapped inside this container.
     */
    override fun getStateLayout(): ViewGroup = viewIF.binding.flState
    override fun getLayoutId(): Int = R.layout.page_mine

    /** 初始化下拉刷新 */
    private fun initSmartRefresh() {
        // Only pull-down refresh is enabled, because the list is a fixed set of rows with nothing
        // more to load.
        viewIF.binding.swLayout.apply {
            setEnableRefresh(true) //是否启用下拉刷新功能
            setEnableLoadMore(false) //是否启用上拉加载功能
            setEnableAutoLoadMore(false) //是否在滚动到底部时自动加载更多
            setEnableLoadMoreWhenContentNotFull(false) //是否在列表不满一页时候开启上拉加载功能
            setEnableOverScrollDrag(false)  //是否启用越界拖动（仿苹果效果）
            setEnableOverScrollBounce(false)  //是否启用越界回弹
            setOnRefreshListener(this@PageMineVModel)
        }
    }

    /** Observe user Event. */
    private fun initTokenFailureObserver() {
        // When any user-data emission finds the user logged out, the list is rebuilt in its
        // logged-out form; emissions while logged in are ignored here.
        LocalUser.get()
            .dataSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (!LocalUser.get().isLogin) {
                    resetLoad()
                }
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initTokenFailureObserver--"))
            .addTo(lifecycleComposite)
    }

    /** init update page data */
    private fun initUpdatePage() {
        // The payload picks the bind flag: posting "IM" calls getAuthentication(true), which later
        // pushes the fetched detail to SecretKeyUtil.updateImUserInfo, and any other string calls
        // getAuthentication(false).
        RxBus.get().toObservable("event_update_mine", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (LocalUser.get().isLogin) {
                    getAuthentication(it == IM)
                } else {
                    resetLoad()
                }
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---initUpdatePage---"))
            .addTo(lifecycleComposite)
    }

    /** Init RecyclerViewModel. */
    private fun initRecyclerView() {
        recyclerVModel.marginBottomRes(R.dimen.dp_5)
        // The RecyclerVModel must be bound here, before resetLoad or getAuthentication fills the
        // adapter.
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, recyclerVModel)
    }

    /**
     * Create RecyclerViewModel.
     *
     * @return RecyclerViewModel
     */
    private fun createRecyclerVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.create(context, RecyclerView.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the authentication and version dialogs so they are not left showing once the
        // page is destroyed.
        UserInfoHelper.dismissDialog(dialog)
        UserInfoHelper.dismissDialog(versionDialog)
    }

    /**
     * Both branches end in loadData and then toggleEmpty, which calls finishRefresh; the doFinally
     * chain stops the refresh spinner even when a request fails.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (!LocalUser.get().isLogin) {
            resetLoad()
            return
        }
        getAuthentication()
    }

    /**
     * Listeners and the recycler are set up before the first load so that rows and events land on
     * a bound list.
     */
    override fun onViewAttached(view: View) {
        initSmartRefresh()
        initUpdatePage()
        initRecyclerView()
        initTokenFailureObserver()
        if (!LocalUser.get().isLogin) {
            resetLoad()
            return
        }
        getAuthentication()
    }

    /**
     * 创建顶部
     *
     * @return ItemMineHeader
     */
    private fun createHeaderVModel(): ItemMineHeader {
        return ItemMineHeader()
    }

    /** 跳转关于我们 */
    private fun jumpAboutUsActivity() {
        AboutUsActivity.start(context)
    }

    /** 版本更新 */
    private fun checkVersion() {
        // The filter shows versionDialog for a response without data and drops it, so the steps
        // after map only see non-null data.
        MyInformationServiceImpl.get().getVersion()
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.handleResponse())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                if (it.data == null) {
                    versionDialog.show()
                }
                it.data != null
            }
            .map { it.data }
            .doOnNext {
                val no = it.no
                if (no.isNullOrEmpty()) {
                    versionDialog.show()
                    return@doOnNext
                }
                // Both sides are compared part by part as integers, a missing part counting as 0,
                // so against "1.0.1_dev" a server "1.0.2" or "1.1" is greater and offers the
                // update. A part that is not all digits throws inside doOnNext and ends in the
                // logged error.
                val server = no.split(".").map { it.toInt() }
                val local = "1.0.1_dev".replace("_dev", "").split(".").map { it.toInt() }
                val diff = (0 until maxOf(server.size, local.size)).map { server.getOrElse(it) { 0 } - local.getOrElse(it) { 0 } }
                if ((diff.firstOrNull { it != 0 } ?: 0) > 0) {
                    showVersionDialog()
                } else {
                    versionDialog.show()
                }
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---replyComments---"))
            .addTo(lifecycleComposite)
    }

    private fun showVersionDialog() {
        // The page address comes from OFFICIAL_WEBSITE and is opened with ACTION_VIEW, which
        // leaves it to whichever app handles the link.
        CenterPromptDialog.showUpdatePrompt(context) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(OFFICIAL_WEBSITE)))
        }
    }

    /** 重置加载 */
    private fun resetLoad() {
        // The loading view is shown first and hidden again by toggleEmpty at the end of loadData;
        // clearing and notifying before the rebuild drops stale rows.
        showLoadingView()
        adapter.apply {
            clear()
            notifyDataChangedByDiffUtil()
        }
        loadData()
    }

    /** 获取并初始化用户数据 */
    private fun getUserData(bind: Boolean? = false) {
        if (!LocalUser.get().isLogin) {
            adapter.clear()
            adapter.notifyDataChangedByDiffUtil()
            loadData()
            return
        }
        UserInfoHelper.fetchUserDetail()
            .doOnNext {
                if (bind == true) {
                    // The bind flag is true only on the "IM" path from initUpdatePage.
                    SecretKeyUtil.updateImUserInfo(it)
                }
                LocalUser.get()
                    .saveUser(it.fillFromResponse())
                // A null anchor flag counts as not an anchor.
                isAnchor = (it.anchor ?: false)
            }
            .doFinally {
                // loadData only appends rows, so the adapter is cleared here first.
                adapter.apply {
                    clear()
                    notifyDataChangedByDiffUtil()
                }
                loadData()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getUserDetail---"))
            .addTo(lifecycleComposite)
    }

    /**
     * 获取认证审核信息
     *
     * @param bind 为 true 时同时保存用户数据
     */
    private fun getAuthentication(bind: Boolean? = false) {
        // getUserData runs from doFinally, so the user detail is fetched after the audit
        // completes, fails or is disposed.
        showLoadingView()
        AccountServiceImpl.get().getAuthAudit()
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.handleResponse())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // No audit data means nothing has passed, so the identity row leads to
                // IdentityAuthenticationActivity.
                if (it.data == null) {
                    isPass = false
                    return@doOnNext
                }
                // Passing requires at least MAX_IDENTITY identities, so 3 passed identities
                // leave isPass false even with a PASS status; any other status clears it.
                isPass = it.data.status == AuthenticationStatus.PASS.status &&
                        it.data.passIdentity.orEmpty().size >= MAX_IDENTITY
            }
            .doFinally { getUserData(bind) }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getAuthAudit---"))
            .addTo(lifecycleComposite)
    }

    /** 加载列表项 */
    private fun loadData() {
        // Rows are appended in a fixed order. A logged-out user gets 10 rows: header, six entries,
        // the settings title, about and version check. A logged-in user gets 12, or 13 with the
        // premiere row, once change password, about, version check and logout are added.
        adapter.add(createHeaderVModel())
        adapter.add(
            createItemMineRadiusVModel(R.string.str_mine_identity_authentication) {
                // Login is checked again at tap time because the rows may have been built under an
                // older login state.
                if (!LocalUser.get().isLogin) {
                    LogInActivity.start(adapter.context)
                } else {
                    if (isPass) {
                        dialog.show()
                    } else {
                        IdentityAuthenticationActivity.start(adapter.context)
                    }
                }
            }
        )
        adapter.add(
            createItemMineTopRadiusVModel(R.string.str_mine_consulting, R.dimen.dp_14) {
                if (!LocalUser.get().isLogin) {
                    LogInActivity.start(adapter.context)
                } else {
                    MyConsultActivity.start(adapter.context)
                }
            }
        )
        adapter.add(
            createItemMineVModel(R.string.str_mine_have_lessons) {
                if (!LocalUser.get().isLogin) {
                    LogInActivity.start(adapter.context)
                } else {
                    MyCourseActivity.start(adapter.context)
                }
            }
        )
        adapter.add(
            createItemMineVModel(R.string.str_mine_my_collection) {
                if (!LocalUser.get().isLogin) {
                    LogInActivity.start(adapter.context)
                } else {
                    MyCollectionActivity.start(adapter.context)
                }
            }
        )
        adapter.add(createItemMineVModel(R.string.str_mine_browsing_history) {
            if (!LocalUser.get().isLogin) {
                LogInActivity.start(adapter.context)
            } else {
                BrowsingHistoryActivity.start(adapter.context)
            }
        })
        adapter.add(
            createItemMineBottomRadiusVModel(R.string.str_mine_my_comments) {
                if (!LocalUser.get().isLogin) {
                    LogInActivity.start(adapter.context)
                } else {
                    MyCommentsActivity.start(adapter.context)
                }
            }
        )
        // The premiere row needs both login and the anchor flag from the latest user detail.
        if (LocalUser.get().isLogin && isAnchor) {
            adapter.add(
                createItemMineRadiusVModel(R.string.str_mine_premiere) {
                    SelectLiveActivity.start(adapter.context)
                }
            )
        }
        adapter.add(createTextViewVModel())
        // Logged out, "about" opens the rounded group with zero top margin; logged in, change
        // password takes that place and "about" becomes a plain middle row.
        if (!LocalUser.get().isLogin) {
            adapter.add(
                createItemMineTopRadiusVModel(R.string.str_mine_about_us, R.dimen.dp_0) { jumpAboutUsActivity() }
            )
            adapter.add(
                createItemMineBottomRadiusVModel(R.string.str_mine_check_version) { checkVersion() }
            )
        } else {
            adapter.add(
                createItemMineTopRadiusVModel(R.string.str_mine_change_password, R.dimen.dp_0) {
                    ChangePasswordActivity.start(adapter.context)
                }
            )
            adapter.add(createItemMineVModel(R.string.str_mine_about_us) { jumpAboutUsActivity() })
            adapter.add(createItemMineBottomRadiusVModel(R.string.str_mine_check_version) { checkVersion() })
            adapter.add(createLogoutVModel())
        }
        // A single notify follows all the adds. The header is always added, so itemCount here is
        // never zero and toggleEmpty shows the content view.
        adapter.notifyDataChangedByDiffUtil()
        toggleEmpty()
    }

    /**
     * 创建标题
     *
     * @return TextViewModel
     */
    private fun createTextViewVModel(): TextViewModel {
        // A bold section title placed above the settings rows.
        return TextViewModel().apply {
            gravity(Gravity.LEFT)
            text(getString(R.string.str_mine_system_config))
            height(ViewGroup.LayoutParams.WRAP_CONTENT)
            width(ViewGroup.LayoutParams.MATCH_PARENT)
            paddingRes(R.dimen.dp_16, R.dimen.dp_14, R.dimen.dp_16, R.dimen.dp_6)
            textSizeRes(R.dimen.font_14)
            textColor(getColor(R.color.color_333333))
            fontTypeface(Typeface.BOLD)
        }
    }

    /**
     * 创建退出
     *
     * @return ItemMineRadiusVModel
     */
    private fun createLogoutVModel(): ItemMineRadiusVModel {
        // The logout request is sent only after the prompt is confirmed. On success the local user
        // is logged out and the knowledge-circle event is posted; nothing here rebuilds the list
        // directly.
        return ItemMineRadiusVModel(getString(R.string.str_mine_logout)) {
            CenterPromptDialog.showLogoutPrompt(context) {
                AccountServiceImpl.get().authLogout()
                    .compose(RequestTransformers.schedulerTransformer())
                    .compose(RequestTransformers.handleResponse())
                    .compose(ObservableTransformers.defaultTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        LocalUser.get().logout()
                        RxBus.get().post("event_update_knowledge_circle_sign", "event_update_knowledge_circle_sign")
                    }
                    .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---authLogout---"))
                    .addTo(lifecycleComposite)
            }
        }.also {
            // Unlike the other rows, the logout row has centered text, no arrow and a 14dp gap
            // above it.
            it.changeGravity(Gravity.CENTER)
            it.changeArrow(false)
            it.changeMarginTop(it.getDimensionPixelOffset(R.dimen.dp_14))
        }
    }

    /**
     * 创建矩形上下边框
     *
     * @param topMargin Int
     * @return ItemMineRadiusVModel
     */
    private fun createItemMineRadiusVModel(@StringRes stringRes: Int, topMargin: Int = -1, onClick: () -> Unit): ItemMineRadiusVModel {
        // topMargin is passed to changeMarginTop unchanged, including the default -1.
        return ItemMineRadiusVModel(getString(stringRes), onClick).apply {
            changeMarginTop(topMargin)
        }
    }

    /**
     * 创建矩形上
     *
     * @return ItemMineTopRadiusVModel
     */
    private fun createItemMineTopRadiusVModel(@StringRes stringRes: Int, @DimenRes dimenRes: Int = R.dimen.dp_14, onClick: () -> Unit): ItemMineTopRadiusVModel {
        // The dimension resource is turned into pixels here, whereas createItemMineRadiusVModel
        // takes a raw int margin.
        return ItemMineTopRadiusVModel(
            getString(stringRes),
            getDimensionPixelOffset(dimenRes),
            onClick
        )
    }

    /**
     * 创建矩形下
     *
     * @return ItemMineBottomRadiusVModel
     */
    private fun createItemMineBottomRadiusVModel(
        @StringRes stringRes: Int,
        onClick: () -> Unit
    ): ItemMineBottomRadiusVModel {
        return ItemMineBottomRadiusVModel(getString(stringRes), onClick)
    }


    /**
     * 创建无圆角
     *
     * @return ItemMineVModel
     */
    private fun createItemMineVModel(@StringRes stringRes: Int, onClick: () -> Unit): ItemMineVModel {
        return ItemMineVModel(getString(stringRes), onClick)
    }

    /** Hide or show EmptyView. */
    private fun toggleEmpty() {
        // Network callbacks can reach loadData when the view is not attached; in that case the
        // binding and the state views are left alone.
        if (isAttach()) {
            viewIF.binding.swLayout.finishRefresh()
            if (adapter.itemCount <= 0) {
                showEmptyView()
            } else {
                showContentView()
            }
            hideLoadingView()
        }
    }

    companion object {
        /**
         * The getter calls webBase() on every access instead of storing the value.
         */
        val OFFICIAL_WEBSITE: String get() = webBase()
        /**
         * The event_update_mine payload that sets the bind flag.
         */
        const val IM = "IM"
        /**
         * The minimum number of passed identities for isPass.
         */
        const val MAX_IDENTITY = 4
    }

}
