/*
 * Checks the session plumbing around the login screens: the configured goLogin hook, and the IM
 * login built on a secret fetched from the backend. Both tests run between Screens.attach() and
 * Screens.detach(). The IM test first needs an account from Screens.logIn, then logs in to
 * V2TIMManager through SecretKeyUtil, reads the nickname back from the IM side and finally logs
 * out.
 */
package com.ixvevex.app.view.login

import android.content.Intent
import android.os.Looper
import app.config.AppConfigHolder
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
import testing.Screens

/** The session around the login screens: the 401 hook opens login; IM runs on the backend's signature. */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Screens.attach()
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun unauthorisedAnswerOpensLogin() {
        // goLogin is the hook for an unauthorised answer; !! fails the test if none is configured.
        // The login screen is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK, and the assertion below checks for that flag.
        AppConfigHolder.get().configAccess().goLogin!!.invoke()
        // Idles the main looper so that a start the hook posted is carried out.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LogInActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun imLogsInWithTheBackendSignatureAndTakesTheProfile() {
        val user = Screens.logIn("13800138001")

        var loggedIn = false
        // The nickname is set before the IM login, and the IM profile read below must carry it.
        SecretKeyUtil.updateImUserInfo(user.copy(nickname = "grower"))
        // With fetchSecret = true the secret comes from the backend, and the test expects it to be
        // stored under tencent_secret in ConfigStore.
        SecretKeyUtil.loginIm(app, user.id.toString(), CompositeDisposable(), fetchSecret = true, onSuccess = { loggedIn = true })
        Screens.idleUntil { loggedIn && ConfigStore.get("tencent_secret") != null }
        assertEquals(user.id.toString(), V2TIMManager.getInstance().loginUser)
        // The stored value is the SecretResponse as JSON, so it is parsed back to compare its
        // secretId.
        assertEquals("stand-in-secret-id", JsonHelper.fromJson(ConfigStore.get("tencent_secret"), SecretResponse::class.java).secretId)

        var nickname: String? = null
        // The IM SDK answers through a callback, so the nickname is captured into a local and
        // waited for.
        V2TIMManager.getInstance().getUsersInfo(listOf(user.id.toString()), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(t: List<V2TIMUserFullInfo>) { nickname = t[0].nickName }
            override fun onError(code: Int, desc: String?) = Unit
        })
        Screens.idleUntil { nickname != null }
        assertEquals("grower", nickname)

        // The logout status is checked right after the call, with no wait.
        SecretKeyUtil.logoutIm()
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().loginStatus)
    }
}
