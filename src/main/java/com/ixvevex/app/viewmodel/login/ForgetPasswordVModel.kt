/*
 * Resets an account password from a phone number, an SMS verification code and a new password.
 * actionGetVerificationCode requests a code for the phone number. Once that request emits, it
 * starts a countdown of ONE_MINUTE that disables the button and shows the remaining count.
 * Completion of the countdown restores the label and clickability. actionForgetPassword validates
 * the fields in a fixed order, sends the request with the password encrypted by AesCipher, and on
 * success shows a toast and closes the screen. Every subscription is added to lifecycleComposite,
 * and the countdown is also held separately so it can be restarted.
 */
package com.ixvevex.app.viewmodel.login

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.helper.AesCipher
import app.helper.UserInfoHelper
import app.http.impl.AccountServiceImpl
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.ViewIF
import app.helper.ToastUtil
import com.ixvevex.app.databinding.ActivityForgetPasswordBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.ForgetPasswordRequest
import com.ixvevex.app.http.request.PhoneCodeRequest
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

/**
 * des:忘记密码ViewModel
 **/
class ForgetPasswordVModel : ViewModel<ViewIF<ActivityForgetPasswordBinding>>() {
    override fun getLayoutId(): Int = R.layout.activity_forget_password
    val input = ObservableField<String>()
    val password = ObservableField<String>()
    val verificationCode = ObservableField<String>()
    val getVerification =
        ObservableField<String>(getString(R.string.str_registered_get_verification_code))
    /**
     * Set to false on each countdown tick and back to true when the countdown completes.
     */
    val clickable = ObservableBoolean(true)
    /**
     * Held separately from lifecycleComposite so a new countdown can dispose the one already
     * running.
     */
    private var countDownTimer: Disposable? = null

    companion object {
        private const val ONE_MINUTE: Int = 60   //一分钟
    }

    /**
     * 倒计时实现
     */
    private fun disposeCountDown(int: Long) {
        // Runs on each tick with the value supplied by UserInfoHelper.startCountDown, formatted
        // into the str_seconds text.
        clickable.set(false)
        getVerification.set(getString(R.string.str_seconds, int))
    }

    /**
     * 倒计时完成后实现
     */
    private fun disposeComplete() {
        clickable.set(true)
        getVerification.set(getString(R.string.str_registered_get_verification_code))
    }

    /**
     * 忘记密码
     */
    private fun getForgetPasswordRequest() =
        ForgetPasswordRequest(
            input.get(),
            AesCipher.encryptHex(password.get() ?: ""),
            verificationCode.get()
        )

    /**
     * 获取验证码
     */
    private fun getPhoneCodeRequest() =
        PhoneCodeRequest(input.get() ?: "", PhoneCode.FORGET_PASSWORD.type)

    /**
     * 开始倒计时
     */
    private fun startCountDownTimer() {
        // Disposing first means a second successful code request restarts the countdown, rather
        // than leaving two timers that both write the label.
        countDownTimer?.dispose()
        countDownTimer = UserInfoHelper.startCountDown(
            ONE_MINUTE,
            this::disposeCountDown,
            this::disposeComplete
        )
            .addTo(lifecycleComposite)
    }

    /**
     * 返回事件
     */
    fun actionBack() {
        viewIF.activity.finish()
    }

    /**
     * 忘记密码
     */
    fun actionForgetPassword() {
        // The checks run as phone, code, password present, then password length. Only the first
        // failing check shows a toast, and nothing is sent.
        if (input.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_phone_prompt))
            return
        }
        if (verificationCode.get().isNullOrEmpty()) {
            ToastUtil.show(
                getString(R.string.str_registered_input_verification_code_prompt)
            )
            return
        }
        if (password.get().isNullOrEmpty()) {
            ToastUtil.show(
                getString(R.string.str_forget_input_password_prompt)
            )
            return
        }
        // Accepted lengths are 6 to 12 inclusive. A 5- or 13-character password is rejected, while
        // 6 or 12 characters pass.
        if (password.get().orEmpty().length < 6 || password.get().orEmpty().length > 12) {
            ToastUtil.show(
                getString(R.string.str_input_password_prompt)
            )
            return
        }

        // The success work sits in doOnNext, so the subscriber's next handler is empty. Errors go
        // to a consumer tagged with this action's name.
        AccountServiceImpl.get()
            .forgetPassword(getForgetPasswordRequest())
            .compose(RequestTransformers.handleResponse())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ToastUtil.show(
                    getString(R.string.str_reset_password_success)
                )
                viewIF.activity.finish()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionForgetPassword---"))
            .addTo(lifecycleComposite)

    }

    /**
     * 获取验证码
     */
    fun actionGetVerificationCode() {
        // Only the phone field is checked here. The countdown starts only after the code request
        // emits a value, so a failed request leaves the button enabled.
        if (input.get().isNullOrEmpty()) {
            ToastUtil.show(
                getString(R.string.str_login_input_phone_prompt)
            )
            return
        }
        AccountServiceImpl.get()
            .getPhoneCode(getPhoneCodeRequest())
            .compose(RequestTransformers.handleResponse())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                startCountDownTimer()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionGetVerificationCode---"))
            .addTo(lifecycleComposite)
    }

    override fun onDestroy() {
        // The timer is disposed and its reference cleared before the base class teardown runs.
        countDownTimer?.dispose()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onViewAttached(view: View) {

    }
}
