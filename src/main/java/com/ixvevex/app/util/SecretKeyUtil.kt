package com.ixvevex.app.util

import android.content.Context
import app.error.ErrorConsumers
import app.http.transformer.RequestTransformers
import com.ixvevex.app.context.initializer.IMApplicationInitializer
import com.ixvevex.app.http.response.SecretResponse
import com.ixvevex.app.http.response.UserInformationResponse
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import config.ConfigStore
import http.RetrofitHolder
import io.galvafen.http.gg.response.HttpResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import json.JsonHelper
import retrofit2.http.GET

/**
 * Tencent cloud secret and IM session: [fetchSecretKey] keeps the cloud secret as JSON under
 * ConfigStore "tencent_secret"; [loginIm] signs the user into Tencent IM with a signature from the
 * backend; [updateImUserInfo] gives IM the user's nickname and avatar (at once, or after the next
 * login); [logoutIm] ends the session.
 */
object SecretKeyUtil {
    private const val TENCENT_SECRET = "tencent_secret"

    internal interface SupplierApi {
        @GET("api/supplier/tencent/secret")
        fun getSecret(): Observable<HttpResponse<SecretResponse>>

        @GET("api/supplier/im/userSig")
        fun getUserSig(): Observable<HttpResponse<UserSig>>
    }

    internal class UserSig(val sdkAppId: Int = 0, val userSig: String = "")

    private val api: SupplierApi
        get() = RetrofitHolder.retrofit.create(SupplierApi::class.java)

    /** The user whose profile IM gets once logged in. */
    private var imUser: UserInformationResponse? = null

    fun fetchSecretKey(composite: CompositeDisposable, retry: Long) {
        api.getSecret()
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .retry(retry)
            .subscribe({ ConfigStore.put(TENCENT_SECRET, JsonHelper.toJson(it)) }, ErrorConsumers.create("---fetchSecretKey---"))
            .addTo(composite)
    }

    /**
     * Logs [userId] into IM; the backend signs for the user of the stored token. [fetchSecret] also
     * refreshes the cloud secret; [retry] retries both requests.
     */
    fun loginIm(
        context: Context,
        userId: String,
        composite: CompositeDisposable,
        fetchSecret: Boolean = false,
        retry: Long = 0,
        onSuccess: () -> Unit = {},
        onError: () -> Unit = {}
    ) {
        if (fetchSecret) fetchSecretKey(composite, retry)
        api.getUserSig()
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .retry(retry)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { onError() }
            .subscribe({ sig ->
                val im = V2TIMManager.getInstance()
                im.initSDK(context.applicationContext, sig.sdkAppId, IMApplicationInitializer.imConfig)
                im.login(userId, sig.userSig, object : V2TIMCallback {
                    override fun onSuccess() {
                        imUser?.let { setSelfInfo(it) }
                        onSuccess()
                    }

                    override fun onError(code: Int, desc: String) = onError()
                })
            }, ErrorConsumers.create("---loginIm---"))
            .addTo(composite)
    }

    fun updateImUserInfo(user: UserInformationResponse) {
        imUser = user
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) setSelfInfo(user)
    }

    private fun setSelfInfo(user: UserInformationResponse) {
        val info = V2TIMUserFullInfo()
        info.setNickname(user.nickname)
        info.faceUrl = user.avatar
        V2TIMManager.getInstance().setSelfInfo(info, null)
    }

    fun logoutIm() {
        imUser = null
        V2TIMManager.getInstance().logout(null)
    }
}
