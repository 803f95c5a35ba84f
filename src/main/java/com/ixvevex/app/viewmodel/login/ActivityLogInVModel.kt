/*
 * Runs the login screen, with two ways in: phone and password, or authorization through
 * OpenSdkService followed by a vxLogin request. Both paths run on the main thread once a response
 * arrives: they show loading, store the returned token through disposeToken, sign in to IM and
 * hand the user to judgeLogin. judgeLogin then opens phone binding or profile completion, or it
 * fetches the user detail, saves it and closes this screen. Every subscription is added to
 * lifecycleComposite alongside the screen's other work.
 */
package com.ixvevex.app.viewmodel.login

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ActivityLoginBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.AgreementType
import com.ixvevex.app.http.request.LogInRequest
import com.ixvevex.app.http.request.VxLoginRequest
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.view.login.AgreementActivity
import com.ixvevex.app.view.login.BindPhoneActivity
import com.ixvevex.app.view.login.ForgetPasswordActivity
import com.ixvevex.app.view.login.PerfectInformationActivity
import com.ixvevex.app.view.login.RegisteredActivity
import config.ConfigStore
import app.error.ErrorConsumers
import app.helper.AesCipher
import app.helper.PushHelper
import app.helper.UserInfoHelper
import app.http.impl.AccountServiceImpl
import io.galvafen.factory.GGFactory
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.galvafen.sample.sdk.exception.OpenServiceException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.loading.LoadingManager
import app.log.LoggerFacade
import usermapper.fillFromResponse
import opensdk.OpenSdkService
import app.http.rx.ObservableTransformers
import app.helper.ToastUtil
import app.http.transformer.RequestTransformers
import app.ui.ViewIF

class ActivityLogInVModel : ViewModel<ViewIF<ActivityLoginBinding>>() {
    companion object {
        /**
         * Longest phone accepted after authorization login; a returned phone of 12 characters
         * counts the same as a missing one and sends the user to bind a phone.
         */
        private const val LENGTH: Int = 11
    }

    /**
     * Phone text read by actionLogin and getLogInRequest; null or empty stops the login with a
     * toast before any request.
     */
    val input: ObservableField<String> = ObservableField()
    val password: ObservableField<String> = ObservableField()


    override fun onViewAttached(view: View) {
    }

    fun actionBack() {
        viewIF.activity.finish()
    }

    fun actionForget() {
        ForgetPasswordActivity.start(context)
    }

    /**
     * Checks the phone and then the password, so an empty phone toasts first even when both are
     * empty; only then is the request with the encrypted password sent.
     */
    fun actionLogin() {
        if (this.input.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_phone_prompt))
            return
        }
        if (this.password.get().isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.str_login_input_password_prompt))
            return
        }
        val disposable: Disposable = AccountServiceImpl.get().logIn(getLogInRequest())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LoadingManager.showLoading(
                    context,
                    getString(R.string.str_loading))
                // A missing token is stored as an empty string and replaces the previous token.
                // The IM login below asks the backend for a signature with this token.
                disposeToken(it?.token ?: "")
                SecretKeyUtil.loginIm(context, it?.id.toString(), lifecycleComposite)
                // Only the birthday is passed, so isPhone stays false and this path never opens
                // phone binding; profile completion gets an empty nickname and avatar.
                judgeLogin(it?.birthdayString)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionLogin---"))
        disposable.addTo(lifecycleComposite)
    }

    fun actionPrivacyAgreement() {
        AgreementActivity.start(context, AgreementType.PRIVACY_AGREEMENT.type)
    }

    fun actionRegistered() {
        RegisteredActivity.start(context)
    }

    fun actionUserAgreement() {
        AgreementActivity.start(context, AgreementType.USER_AGREEMENT.type)
    }

    /**
     * Authorization errors are toasted and logged by handleOpenSdkError and still reach the error
     * consumer in subscribe; after the filter, the network request and response handling follow
     * the same steps as actionLogin.
     */
    fun actionVxLogin() {
        val disposable: Disposable = GGFactory.get(OpenSdkService::class.java).authorize(viewIF.activity)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { handleOpenSdkError(it) }
            .doOnNext {
                LoadingManager.showLoading(
                    context,
                    getString(R.string.str_loading))
            }
            .observeOn(Schedulers.io())
            .filter {
                // A null or empty authorization value ends the flow here: loading is closed and no
                // vxLogin request is sent.
                val isEmpty = it.value().isNullOrEmpty()
                if (isEmpty) {
                    LoadingManager.dismissLoading()
                }
                return@filter !isEmpty
            }
            .flatMap { AccountServiceImpl.get().vxLogin(VxLoginRequest(it.value())) }
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { LoadingManager.dismissLoading() }
            .doOnNext {
                disposeToken(it?.token ?: "")
                SecretKeyUtil.loginIm(context, it?.id.toString(), lifecycleComposite)
                // A missing phone or one longer than LENGTH has to be bound first
                judgeLogin(it?.birthdayString, it?.phone.isNullOrEmpty() || it?.phone?.length!! > LENGTH, it?.nickname ?: "", it?.avatar ?: "")
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionVxLogin---"))
        disposable.addTo(lifecycleComposite)
    }

    /**
     * Writes the token both to ConfigStore under "sp_token" and to LocalUser, so the two copies
     * hold the same value; an empty token overwrites both.
     */
    private fun disposeToken(token: String) {
        ConfigStore.putString("sp_token", token)
        LocalUser.get().setToken(token)
    }

    /**
     * A null password is encrypted as an empty string; the phone is sent as typed, since
     * actionLogin has already rejected an empty value.
     */
    private fun getLogInRequest(): LogInRequest =
        LogInRequest(this.input.get(), AesCipher.encryptHex(this.password.get() ?: ""))

    /**
     * Only OpenServiceException details reach the debug log; every error is toasted with its
     * message, or with an empty string when it has none.
     */
    private fun handleOpenSdkError(e: Throwable?) {
        if (e is OpenServiceException) {
            val message = "OpenSdk channel=${e.channel} errorCode=${e.errorCode} errorMsg=${e.errorMsg}"
            LoggerFacade.d(message)
        }
        ToastUtil.show(e?.message ?: "")
    }

    /**
     * Push is enabled before any branch. isPhone is checked before birthday, so a user with a
     * birthday but no phone still goes to BindPhoneActivity. Every branch closes loading and
     * finishes the activity.
     */
    private fun judgeLogin(birthday: String?, isPhone: Boolean = false, nickName: String = "", head: String = "") {
        PushHelper.enablePush(context)
        if (isPhone) {
            BindPhoneActivity.start(context)
            LoadingManager.dismissLoading()
            viewIF.activity.finish()
            return
        }
        if (birthday.isNullOrEmpty()) {
            PerfectInformationActivity.start(context, nickName, head)
            LoadingManager.dismissLoading()
            viewIF.activity.finish()
        } else {
            // doFinally runs on success and on failure alike, so the mine update is posted and the
            // screen closes even when fetching the detail fails; the login events are posted only
            // when a detail arrives.
            val disposable: Disposable = UserInfoHelper.fetchUserDetail()
                .doOnNext {
                    RxBus.get().post("event_login", "")
                    RxBus.get().post("event_update_knowledge_circle_sign", "")
                    LocalUser.get().saveUser(it.fillFromResponse())
                    SecretKeyUtil.updateImUserInfo(it)
                }
                .doFinally {
                    RxBus.get().post("event_update_mine", "")
                    LoadingManager.dismissLoading()
                    viewIF.activity.finish()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionVxLogin---"))
            disposable.addTo(lifecycleComposite)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_login

}
