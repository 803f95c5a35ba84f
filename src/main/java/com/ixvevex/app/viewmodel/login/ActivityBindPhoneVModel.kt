/*
 * Drives a phone-binding screen through observable fields that hold the phone number, the code,
 * the passwords and the state of the get-code button. Requesting a code first runs a bind check,
 * whose status decides whether password entry is needed, then asks for an SMS code and starts a
 * countdown that relabels and disables the button. Binding validates the input, sends the
 * encrypted passwords and stores the returned token. It then either opens profile completion or
 * posts login events and saves the user, and finishes the activity in both cases. Subscriptions
 * join lifecycleComposite, and onDestroy also disposes the countdown.
 */
package com.ixvevex.app.viewmodel.login

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.dev.R
import com.ixvevex.app.databinding.ActivityBindPhoneBinding
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.BindPhoneCheckRequest
import com.ixvevex.app.http.request.BindPhoneRequest
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.view.login.PerfectInformationActivity
import config.ConfigStore
import app.error.ErrorConsumers
import app.helper.AesCipher
import app.helper.UserInfoHelper
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import resource.ResourceHelper
import app.http.rx.ObservableTransformers
import app.http.impl.AccountServiceImpl
import app.helper.ToastUtil
import app.http.transformer.RequestTransformers
import app.ui.ViewIF
import usermapper.fillFromResponse

class ActivityBindPhoneVModel : ViewModel<ViewIF<ActivityBindPhoneBinding>>() {

    companion object{
        /**
         * Passed to UserInfoHelper.startCountDown as the countdown length.
         */
        private const val ONE_MINUTE = 60
    }

    /**
     * Kept so a repeated code request can dispose the running countdown and onDestroy can stop it.
     */
    private var countDownTimer: Disposable? = null

    val input = ObservableField<String>()
    val verificationCode = ObservableField<String>()
    val password = ObservableField<String>()
    val againPassword = ObservableField<String>()
    /**
     * Button label, replaced by the seconds text while the countdown runs and restored when it
     * completes.
     */
    val getVerification = ObservableField<String>(getString(R.string.str_registered_get_verification_code))
    val clickable = ObservableBoolean(true)
    /**
     * Starts true, so the password rules in actionBind apply until a bind check reports otherwise.
     */
    val showPassword = ObservableBoolean(true)

    private fun getBindPhoneCheckRequest(): BindPhoneCheckRequest {
        return BindPhoneCheckRequest(input.get() ?: "")
    }

    private fun getPhoneCodeRequest(): PhoneCodeRequest {
        return PhoneCodeRequest(input.get() ?: "", PhoneCode.VX.type)
    }

    private fun getBindPhoneRequest(): BindPhoneRequest {
        val code = verificationCode.get()
        val phone = input.get() ?: ""
        // Both passwords are encrypted even when showPassword is false, in which case empty
        // strings are encrypted.
        val password1 = AesCipher.encryptHex(password.get() ?: "")
        val password2 = AesCipher.encryptHex(againPassword.get() ?: "")
        return BindPhoneRequest(code, password2, password1, phone)
    }

    private fun startCountDownTimer() {
        // Without this, two timers could both write the button label after a second request.
        countDownTimer?.dispose()
        countDownTimer = UserInfoHelper.startCountDown(ONE_MINUTE,
                {
                    // Each tick value goes to disposeCountDown, and completion goes to
                    // disposeComplete.
                    disposeCountDown(it)
                }, {
            disposeComplete()
        })
                .addTo(lifecycleComposite)
    }

    fun actionGetVerificationCode() {
        if (input.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_phone_prompt))
            return
        }

        // The check and the code request are chained, so a failed check skips the code request and
        // any error reaches the ErrorConsumers handler without starting the countdown.
        val disposable = AccountServiceImpl.get()
                .bindPhoneCheck(getBindPhoneCheckRequest())
                .compose(RequestTransformers.handleResponse())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A null status counts as false, so the password fields stay shown; only
                    // status true hides them.
                    val data = it.data
                    // Password fields are shown only when the check reports a false status
                    showPassword.set(!(data.status ?: false))
                }
                .flatMap { AccountServiceImpl.get().getPhoneCode(getPhoneCodeRequest()) }
                .compose(RequestTransformers.handleResponse())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { startCountDownTimer() }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionGetVerificationCode---"))
        disposable.addTo(lifecycleComposite)
    }

    fun actionBind() {
        if (input.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_phone_prompt))
            return
        }

        if (verificationCode.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_registered_input_verification_code_prompt))
            return
        }

        // The length and match rules are checked only when the bind check left password entry
        // visible.
        if (showPassword.get()) {
            if (password.get().isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.str_login_input_password_prompt))
                return
            }

            if (password.get()?.length ?: 0 < 6) {
                ToastUtil.show(getString(R.string.str_input_password_prompt))
                return
            }

            if (password.get()?.length ?: 0 > 12) {
                ToastUtil.show(getString(R.string.str_input_password_prompt))
                return
            }

            if (againPassword.get() != password.get()) {
                ToastUtil.show(getString(R.string.str_registered_input_password_different))
                return
            }
        }

        val disposable = AccountServiceImpl.get()
                .bindPhoneBind(getBindPhoneRequest())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { it ->
                    ConfigStore.put("sp_token", it.token ?: "")
                    // The token goes to both ConfigStore and LocalUser, and a null token becomes
                    // an empty string in each.
                    LocalUser.getInstance().setToken(it.token ?: "")

                    // Without a birthday the profile still has to be completed
                    if (it.birthdayString.isNullOrEmpty()) {
                        // On this path no login events are posted and the user is not saved here.
                        PerfectInformationActivity.start(context, it.nickname ?: "", it.avatar ?: "")
                    } else {
                        // Events are posted before the user is saved and the IM info is updated.
                        RxBus.get().post("event_login", "")
                        RxBus.get().post("event_update_mine", "")
                        LocalUser.getInstance().saveUser(it.fillFromResponse())
                        SecretKeyUtil.updateImUserInfo(it)
                    }
                    // Runs after either branch, so the screen always closes once binding succeeds.
                    viewIF.activity.finish()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionBind---"))
        disposable.addTo(lifecycleComposite)
    }

    /**
     * Re-enables the button and restores its default label when the countdown ends.
     */
    internal fun disposeComplete() {
        clickable.set(true)
        getVerification.set(ResourceHelper.getString(R.string.str_registered_get_verification_code))
    }

    internal fun disposeCountDown(l: Long) {
        clickable.set(false)
        // Formats the seconds string with the current tick value l.
        getVerification.set(getString(R.string.str_seconds, l))
    }

    override fun onDestroy() {
        // Nulled after disposal so a later call sees no stale timer.
        countDownTimer?.dispose()
        countDownTimer = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun onViewAttached(view: View) {
    }
}
