/*
 * Builds the About Us screen as a static, non-refreshable list. It has a header whose back action
 * finishes the activity, a version row, two agreement rows that open AgreementActivity, and, for
 * logged-in users only, an account cancellation button. The rows are built when the view attaches
 * and committed in one diff pass. Cancellation runs a confirm dialog and then a server request. On
 * success it removes the button from the list tail, logs the local user out, posts an update event
 * on RxBus and shows a toast.
 */
package com.ixvevex.app.viewmodel.mine

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes

import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.AgreementType
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.AgreementActivity
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel
import com.ixvevex.app.viewmodel.mine.item.ItemMineVModel
import app.error.ErrorConsumers
import app.dialog.CenterPromptDialog

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.http.impl.AccountServiceImpl
import app.helper.ToastUtil
import app.ui.ViewIF

class AboutUsVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>() {
    init {
        // Registers the page loading view that loadData shows before filling the list.
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // Binds the header ViewModel to the header view this frame supplies.
        ViewModelBinder.bind(header(), this, createHeaderVModel())
    }

    override fun onViewAttached(view: View) {
        loadData()
    }

    private fun createHeaderVModel(): ItemBlackTitleHeader {
        return ItemBlackTitleHeader(getString(R.string.str_mine_about_us)) {
            viewIF.activity.finish()
        }
    }

    private fun loadData() {
        showLoadingView()
        // Pull-to-refresh and auto load-more are turned off because every row is built locally.
        smartRefresh.setEnableRefresh(false)
        smartRefresh.setEnableAutoLoadMore(false)
        adapter.add(
            createItemMineVModel(R.string.str_mine_now_version_name, "1.0.1_dev")
        )
        adapter.add(
            createItemMineVModel(R.string.str_user_agreement) {
                toAgreementActivity(AgreementType.USER_AGREEMENT.type)
            }
        )
        adapter.add(
            createItemMineVModel(R.string.str_privacy_agreement) {
                toAgreementActivity(AgreementType.PRIVACY_AGREEMENT.type)
            }
        )
        // The cancellation row is added last, and deletedAccount relies on that position when it
        // removes the row.
        if (LocalUser.getInstance().isLogin) {
            adapter.add(createCancellationVModel())
        }
        // All rows are committed in one diff pass after they have been added.
        adapter.notifyDataChangedByDiffUtil()
        toggleEmptyView()
    }

    private fun toAgreementActivity(type: Int) {
        AgreementActivity.start(context, type)
    }

    private fun createItemMineVModel(
        @StringRes titleRes: Int, rightText: String? = null, onClick: (() -> Unit)? = null
    ): ItemMineVModel {
        // onClick is optional, so a row built without one, such as the version row, does nothing
        // when tapped.
        return ItemMineVModel(getString(titleRes)) {
            onClick?.invoke()
        }.apply {
            changeHorizontal(0)
            // The version row passes its text here, while the agreement rows pass null.
            showRightTextHiddenArrow(rightText)
        }
    }

    private fun createCancellationVModel(): ItemMineRadiusVModel {
        return ItemMineRadiusVModel(getString(R.string.str_mine_cancellation_account)) {
            // The account is deleted only after the user confirms the prompt.
            CenterPromptDialog.showCancellationPrompt(context) {
                deletedAccount()
            }
        }.apply {
            changeGravity(Gravity.CENTER)
            changeArrow(false)
            changeMarginTop(getDimensionPixelOffset(R.dimen.dp_60))
            changeBackground(getDrawable(R.drawable.bg_login))
            changeTextSize(getDimensionPixelOffset(R.dimen.font_16))
            changeTextStyle(Typeface.BOLD)
            changeTextColor(getColor(R.color.color_ffffff))
            changeHorizontal((getDimensionPixelOffset(R.dimen.dp_30)))
        }
    }

    private fun deletedAccount() {
        // Results are observed on the main thread because doOnNext changes the adapter and shows a
        // toast. Errors go to a tagged error consumer, and the subscription is added to
        // lifecycleComposite.
        AccountServiceImpl
            .get()
            .deletedAccount()
            .compose(RequestTransformers.handleResponse())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // 移除注销账号按钮
                if (adapter.lastOrNull() is ItemMineRadiusVModel) {
                    // The type check ensures that only the cancellation row is removed, never
                    // another item that happens to sit last.
                    adapter.remove(adapter.last(), true)
                }
                // 注销
                LocalUser.getInstance().logout()
                // 更新我的账户信息
                RxBus.get().post("event_update_mine", "")
                ToastUtil.show(R.string.str_mine_cancellation_success)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---deletedAccount---"))
            .addTo(lifecycleComposite)
    }
}
