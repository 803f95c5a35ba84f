/*
 * Drives the change-password screen. It shows the stored login phone, asks the server to send a
 * reset-password verification code, runs a 60-second countdown on the code button, and then
 * submits the encrypted new password together with the code. When the view attaches, loadData
 * fetches the user detail only if no phone is stored, showing the loading view until toggleEmpty
 * restores the content. The countdown callbacks and toggleEmpty both write clickable and
 * getVerification, so both paths change the button's label and enabled state. Each subscription is
 * added to lifecycleComposite.
 */
package com.ixvevex.app.viewmodel.mine

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.helper.AesCipher
import app.helper.UserInfoHelper
import app.http.impl.AccountServiceImpl
import app.http.service.AccountService
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.ViewIF
import usermapper.fillFromResponse
import app.helper.ToastUtil
import stateview.StateViewHelper
import com.ixvevex.app.dev.R
import com.ixvevex.app.databinding.ActivityChangePasswordBinding
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.http.request.UpdatePasswordRequest
import com.ixvevex.app.repository.LocalUser
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.StateViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

class ChangePasswordVModel : StateViewModel<ViewIF<ActivityChangePasswordBinding>>(StateViewHelper()) {

    /**登陆手机号*/
    val phone = ObservableField(LocalUser.getInstance().data.phone)

    /**密码*/
    val password = ObservableField<String>()

    /**验证码*/
    val verificationCode = ObservableField<String>()

    /**获取验证码*/
    val getVerification =ObservableField(getString(R.string.str_registered_get_verification_code))

    /**是否允许点击*/
    val clickable = ObservableBoolean(true)

    /**
     * This is lazy because the binding is taken from viewIF, so it is resolved on first use rather
     * than at construction.
     */
    private val stateLayoutView: FrameLayout by lazy {
        viewIF.binding.flState
    }

    /**
     * This handle is kept separately so a running countdown can be cancelled before a new one
     * starts and when the screen is destroyed.
     */
    private var countDownTimer: Disposable? = null

    private val layoutId = R.layout.activity_change_password

    init {
        addLoadingViewCreator(PageLoadingVModel(this))
    }

    /**
     * A null password is encrypted as an empty string, while the phone and code are passed as they
     * are, which may be null.
     */
    private fun createUpdatePasswordRequest() =
        UpdatePasswordRequest(
            phone.get()
            , AesCipher.encryptHex(password.get() ?: "")
            , verificationCode.get()
        )

    /**
     * 释放动作
     */
    private fun disposeComplete() {
        // This is the completion callback of the countdown: it re-enables the button and restores
        // the original "get code" label.
        clickable.set(true)
        getVerification.set(getString(R.string.str_registered_get_verification_code))
    }

    /**
     * 释放过程
     */
    private fun disposeCountDown(countDown: Long) {
        // This is called with each countdown value; for example, 42 formats str_seconds with 42,
        // and the button stays disabled while ticks arrive.
        clickable.set(false)
        getVerification.set(getString(R.string.str_seconds, countDown))
    }

    /**
     * 加载数据 判断是否有数据显示，如没有则请求接口
     */
    private fun loadData() {
        val phoneData = phone.get()
        if (phoneData.isNullOrEmpty()) {
            showLoadingView()
           // The response updates both the visible phone and the locally saved user, so LocalUser
           // holds the fetched phone afterwards.
           val disposable = UserInfoHelper
                .fetchUserDetail()
                .doOnNext { response ->
                    phone.set(response.phone)
                    LocalUser.getInstance().saveUser(response.fillFromResponse())
                }
                .doFinally { toggleEmpty() }
                .subscribe(
                    Functions.emptyConsumer()
                    , ErrorConsumers.create("---getUserDetail---")
                )
            disposable.addTo(lifecycleComposite)
        }
    }

    /**
     * 开启倒计时 记录
     */
    private fun startCountDownTimer() {
        // Any earlier countdown is cancelled first, so two timers never write the label at the
        // same time.
        countDownTimer?.dispose()
        countDownTimer = UserInfoHelper
            .startCountDown(
                SIXTY_SECONDS
                , ::disposeCountDown
                , ::disposeComplete
            )
            .addTo(lifecycleComposite)
    }

    /**
     * 切换空状态页
     */
    private fun toggleEmpty() = if (isAttach) {
        // This runs only while attached, and it enables the code button only if a phone is known,
        // so an empty phone keeps the button disabled.
        clickable.set(!(phone.get() ?: "").isNullOrEmpty())
        showContentView()
        hideLoadingView()
    } else Unit

    /**
     * 操作返回
     */
    fun actionBack() {
        viewIF.activity.finish()
    }


    /**
     * 操作修改密码
     */
    fun actionChangePassword() {
        // The checks run in order (code, then password presence, then length), and only the first
        // failure shows a toast and stops the method.
        if (verificationCode.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_registered_input_verification_code_prompt))
            return
        }
        if (password.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_forget_input_password_prompt))
            return
        }
        // The length must be between 6 and 12 inclusive: 5 or 13 characters are rejected, while 6
        // and 12 pass.
        if ((password.get() ?: "").length < MIN_PASSWORD ||
            (password.get() ?: "").length > MAX_PASSWORD
        ) {
            ToastUtil.show(getString(R.string.str_input_password_prompt))
            return
        }

        val disposable = AccountServiceImpl.get()
            .updatePassword(createUpdatePasswordRequest())
            .compose(RequestTransformers.handleResponse())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The screen closes only on success; errors go to the tagged ErrorConsumers
                // consumer, and the screen stays open.
                ToastUtil.show(getString(R.string.str_mine_password_success))
                viewIF.activity.finish()
            }
            .subscribe(
                Functions.emptyConsumer()
                , ErrorConsumers.create("---actionChangePassword---")
            )
        disposable.addTo(lifecycleComposite)
    }

    /**
     * 操作获取验证码
     */
    fun actionGetVerificationCode() {
        val disposable = AccountServiceImpl.get()
            .getPhoneCode(PhoneCodeRequest(phone.get(), PhoneCode.RESET_PASSWORD.type))
            .compose(RequestTransformers.handleResponse())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The countdown starts only after the code request succeeds, so a failed request
                // leaves the button as it was.
                startCountDownTimer()
            }
            .subscribe(
                Functions.emptyConsumer()
                , ErrorConsumers.create("---actionGetVerificationCode---")
            )
        disposable.addTo(lifecycleComposite)
    }

    override fun getLayoutId() = layoutId

    override fun getStateLayout(): ViewGroup = stateLayoutView

    override fun onDestroy() {
        // The countdown is disposed and cleared before the base class tears down the rest of the
        // lifecycle.
        countDownTimer?.dispose()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onViewAttached(view: View) {
        // This runs on every attach, but it fetches only while the phone is null or empty.
        loadData()
    }

    companion object {
        /**
         * These are the inclusive password length bounds checked in actionChangePassword.
         */
        private const val MIN_PASSWORD = 6;
        private const val MAX_PASSWORD = 12;

        /**倒计时60秒*/
        private const val SIXTY_SECONDS = 60
    }
}
