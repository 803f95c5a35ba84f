/*
 * Runs the registration screen: it requests an SMS code for the typed phone and submits phone,
 * code and encrypted password. A successful code request starts a countdown through
 * UserInfoHelper.startCountDown. While it runs, clickable is false and getVerification shows the
 * remaining count; on completion both are reset. countDownTimer holds the one running countdown: a
 * new request replaces it and onDestroy disposes it.
 */
package com.ixvevex.app.viewmodel.login

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ActivityRegisteredBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.AgreementType
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.http.request.UserRegisterRequest
import com.ixvevex.app.view.login.AgreementActivity
import app.error.ErrorConsumers
import app.helper.AesCipher
import app.helper.UserInfoHelper
import app.http.impl.AccountServiceImpl
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.http.rx.ObservableTransformers
import app.helper.ToastUtil
import app.http.transformer.RequestTransformers
import app.ui.ViewIF

class ActivityRegisteredVModel :
    ViewModel<ViewIF<ActivityRegisteredBinding>>() {
    companion object {
        /**
         * Count handed to startCountDown; each tick passes the remaining value to
         * disposeCountDown.
         */
        private const val ONE_MINUTE = 60
    }

    /**
     * Kept apart from lifecycleComposite so a new code request can cancel only the previous
     * countdown.
     */
    private var countDownTimer: Disposable? = null
    val input = ObservableField<String>()
    val verificationCode = ObservableField<String>()
    val password = ObservableField<String>()
    val againPassword = ObservableField<String>()
    /**
     * Button label; it starts as the get-code prompt, and disposeComplete sets the same prompt
     * back.
     */
    val getVerification =
        ObservableField<String>(getString(R.string.str_registered_get_verification_code))
    /**
     * False for as long as a countdown is running.
     */
    val clickable = ObservableBoolean(true)

    override fun onViewAttached(view: View) {
    }

    private fun disposeComplete() {
        clickable.set(true)
        getVerification.set(getString(R.string.str_registered_get_verification_code))
    }

    /**
     * Called on each tick; for example, a time of 45 sets the label to the str_seconds text
     * formatted with 45.
     */
    private fun disposeCountDown(time: Long) {
        clickable.set(false)
        getVerification.set(getString(R.string.str_seconds, time))
    }

    /**
     * A null phone is sent as an empty string, with the REGISTERED code type.
     */
    private fun getPhoneCodeRequest(): PhoneCodeRequest =
        PhoneCodeRequest(this.input.get() ?: "", PhoneCode.REGISTERED.type)

    /**
     * Arguments go in the order encrypted password, phone, code; a null password is encrypted as
     * an empty string.
     */
    private fun getUserRegisterRequest(): UserRegisterRequest =
        UserRegisterRequest(
            AesCipher.encryptHex(
                this.password.get() ?: ""
            ), this.input.get(), this.verificationCode.get()
        )

    private fun startCountDownTimer() {
        // Disposing first stops two countdowns from writing the label at once when the code is
        // requested again.
        countDownTimer?.dispose()
        countDownTimer = UserInfoHelper.startCountDown(
            ONE_MINUTE,
            this::disposeCountDown,
            this::disposeComplete
        ).addTo(lifecycleComposite)
    }

    fun actionBack() {
        viewIF.activity.finish()
    }

    /**
     * Only the phone is checked. The countdown starts from doOnNext, so a failed request leaves
     * the button enabled.
     */
    fun actionGetVerificationCode() {
        if (this.input.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_phone_prompt))
            return
        }

        val disposable: Disposable = AccountServiceImpl.get().getPhoneCode(getPhoneCodeRequest())
            .compose(RequestTransformers.handleResponse())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { startCountDownTimer() }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionGetVerificationCode---"))
        disposable.addTo(lifecycleComposite)
    }

    /**
     * Only closes this screen; no request is made.
     */
    fun actionLogin() {
        viewIF.activity.finish()
    }

    fun actionPrivacyAgreement() {
        AgreementActivity.start(context, AgreementType.PRIVACY_AGREEMENT.type)
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast.
     */
    fun actionRegistered() {
        if (this.input.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_phone_prompt))
            return
        }
        if (this.verificationCode.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_registered_input_verification_code_prompt))
            return
        }
        if (this.password.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_password_prompt))
            return
        }
        // A length from 6 to 12 passes; a 5-character password is rejected, and so is a
        // 13-character one.
        if (this.password.get()?.length ?: 0 < 6 || this.password.get()?.length ?: 0 > 12) {
            ToastUtil.show(getString(R.string.str_input_password_prompt))
            return
        }
        // A plain equality check, so a null confirmation differs from any typed password.
        if (this.againPassword.get() != this.password.get()) {
            ToastUtil.show(getString(R.string.str_registered_input_password_different))
            return
        }

        val disposable: Disposable = AccountServiceImpl.get().userRegister(getUserRegisterRequest())
            .compose(RequestTransformers.handleResponse())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ToastUtil.show(getString(R.string.str_registered_success))
                viewIF.activity.finish()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionRegistered---"))
        disposable.addTo(lifecycleComposite)
    }

    fun actionUserAgreement() {
        AgreementActivity.start(context, AgreementType.USER_AGREEMENT.type)
    }

    /**
     * Disposes the countdown and clears the reference before the base teardown.
     */
    override fun onDestroy() {
        countDownTimer?.dispose()
        countDownTimer = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_registered
}
