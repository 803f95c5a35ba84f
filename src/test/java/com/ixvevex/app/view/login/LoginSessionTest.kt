package com.ixvevex.app.view.login

import testing.await
import android.content.Intent
import android.os.Looper
import app.config.AppConfigHolder
import app.helper.AesCipher
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import backend.BackendServer
import com.ixvevex.app.context.initializer.HttpApplicationInitializer
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.LogInRequest
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.http.request.UserRegisterRequest
import com.ixvevex.app.http.response.SecretResponse
import com.ixvevex.app.util.SecretKeyUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import config.ConfigStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import json.JsonHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The session around the login screens: the 401 hook opens login; IM runs on the backend's signature. */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start(0, "stubs/backend/seed.json")
        System.setProperty(HttpApplicationInitializer.BASE_URL_SETTING, server.baseUrl())
        HttpApplicationInitializer.create().initialize(app)
    }

    @After
    fun tearDown() = server.stop()

    private fun awaitMain(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun unauthorisedAnswerOpensLogin() {
        AppConfigHolder.get().configAccess().goLogin!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LogInActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun imLogsInWithTheBackendSignatureAndTakesTheProfile() {
        val phone = "13800138001"
        val password = AesCipher.encryptHex("secret12")
        val account = AccountServiceImpl.get()
        account.getPhoneCode(PhoneCodeRequest(phone, PhoneCode.REGISTERED.type)).compose(RequestTransformers.handleResponse()).await()
        account.userRegister(UserRegisterRequest(password, phone, server.lastSmsCode(phone))).compose(RequestTransformers.handleResponse()).await()
        val user = account.logIn(LogInRequest(phone, password)).compose(RequestTransformers.requestTransformer()).await()
        ConfigStore.put("sp_token", user.token!!)

        var loggedIn = false
        SecretKeyUtil.updateImUserInfo(user.copy(nickname = "grower"))
        SecretKeyUtil.loginIm(app, user.id.toString(), CompositeDisposable(), fetchSecret = true, onSuccess = { loggedIn = true })
        awaitMain { loggedIn && ConfigStore.get("tencent_secret") != null }
        assertEquals(user.id.toString(), V2TIMManager.getInstance().loginUser)
        assertEquals("stand-in-secret-id", JsonHelper.fromJson(ConfigStore.get("tencent_secret"), SecretResponse::class.java).secretId)

        var nickname: String? = null
        V2TIMManager.getInstance().getUsersInfo(listOf(user.id.toString()), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(t: List<V2TIMUserFullInfo>) { nickname = t[0].nickName }
            override fun onError(code: Int, desc: String?) = Unit
        })
        awaitMain { nickname != null }
        assertEquals("grower", nickname)

        SecretKeyUtil.logoutIm()
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().loginStatus)
    }
}
