/*
 * Runs the final step of identity verification. The user requests an SMS code for a phone number
 * and then submits it, and once the code checks out, the audit data given to the constructor is
 * sent. Requesting a code starts a sixty-second countdown that disables the button and shows the
 * remaining time in its label. Submitting chains two requests: checkAuth shows the loading dialog
 * and submitAuthAudit dismisses it, so the dialog spans both calls. Every subscription joins
 * lifecycleComposite.
 */
package com.ixvevex.app.viewmodel.mine

import android.app.Activity
import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.ixvevex.app.databinding.ActivityIdentityAuthenticationCodeBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.http.request.CheckAuthRequest
import com.ixvevex.app.http.request.PhoneCodeRequest

import app.error.ErrorConsumers

import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import app.loading.LoadingManager

import app.helper.UserInfoHelper

import app.http.transformer.RequestTransformers

import app.http.impl.AccountServiceImpl

import app.helper.ToastUtil

import app.http.rx.ObservableTransformers

import app.ui.ViewIF

class IdentityAuthenticationCodeVModel(private val data: AuthAuditRequest): ViewModel<ViewIF<ActivityIdentityAuthenticationCodeBinding>>() {

    companion object {
        private const val SIXTY_SECONDS = 60 //一分钟
    }

    /**
     * phone and code hold the values read on submit; getVerification and clickable drive the code
     * button's label and enabled state.
     */
    val phone = ObservableField<String>()
    val code = ObservableField<String>()
    val getVerification = ObservableField<String>()
    val clickable = ObservableBoolean(true)

    private var countDownTimer: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_identity_authentication_code

    override fun onViewAttached(view: View) {
        getVerification.set(getString(R.string.str_registered_get_verification_code))
    }

    /**
     * Tick callback for the countdown: it keeps the button disabled and shows the value it
     * receives in the seconds string.
     */
    private fun disposeCountDown(long: Long){
        clickable.set(false)
        getVerification.set(getString(R.string.str_seconds, long))
    }

    /**
     * Called when the countdown ends; it re-enables the button and restores its original label.
     */
    private fun disposeComplete() {
        clickable.set(true)
        getVerification.set(getString(R.string.str_registered_get_verification_code))
    }

    private fun startCountDownTimer() {
        // Disposing the old timer first means a repeat request restarts from sixty instead of
        // running two countdowns that both write the label.
        countDownTimer?.dispose()
        countDownTimer = UserInfoHelper.startCountDown(SIXTY_SECONDS, ::disposeCountDown, ::disposeComplete)
            .addTo(lifecycleComposite)
    }

    fun actionGetVerificationCode() {
        // The countdown starts only after the server accepts the code request; on error the button
        // stays clickable and the error consumer takes over.
        AccountServiceImpl.get()
            .getPhoneCode(PhoneCodeRequest(phone.get(), PhoneCode.IDENTITY.type))
            .compose(RequestTransformers.handleResponse())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { startCountDownTimer() }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionGetVerificationCode---"))
            .addTo(lifecycleComposite)
    }

    fun actionBack() {
        viewIF.activity.finish()
    }

    fun actionSubmit() {
        // Both fields must be non-empty before any request is made, and each missing field gets
        // its own toast.
        if (phone.get().isNullOrEmpty()){
            ToastUtil.show(getString(R.string.str_login_input_phone_prompt))
            return
        }

        if (code.get().isNullOrEmpty()){
            ToastUtil.show(getString(R.string.str_registered_input_verification_code_prompt))
            return
        }

        AccountServiceImpl.get()
            .checkAuth(CheckAuthRequest(code.get(), phone.get()))
            .compose(RequestTransformers.handleResponse())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .doOnSubscribe { LoadingManager.showLoading(getContext(), getString(R.string.str_loading)) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // On success the dialog stays up and submitAuthAudit dismisses it; this line
                // covers checkAuth failing before that hand-off.
                LoadingManager.dismissLoading()
            }
            .doOnNext {
                // The audit is sent only after the code is verified, using the request passed into
                // the constructor.
                submitAuthAudit()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---checkAuth---"))
            .addTo(lifecycleComposite)
    }

    private fun submitAuthAudit() {
        AccountServiceImpl.get()
            .submitAuthAudit(data)
            .compose(RequestTransformers.handleResponse())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ToastUtil.show(getString(R.string.str_mine_identity_authentication_success))
                // RESULT_OK tells the caller that verification went through; no data is attached.
                viewIF.activity.setResult(Activity.RESULT_OK)
                viewIF.activity.finish()
            }
            .doFinally {
                // doFinally dismisses the dialog shown by actionSubmit whether the audit succeeds,
                // fails or is disposed.
                LoadingManager.dismissLoading()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---submitAuthAudit---"))
            .addTo(lifecycleComposite)
    }

    override fun onDestroy() {
        // Stops any running countdown before the rest of teardown.
        countDownTimer?.dispose()
        countDownTimer = null
        super.onDestroy()
    }
}
