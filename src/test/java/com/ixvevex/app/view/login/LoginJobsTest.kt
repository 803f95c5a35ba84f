/*
 * Drives the login-area activities under Robolectric against the backend reached through Screens,
 * and checks both what the screens show and the server state they leave behind. Each test starts
 * from Screens.attach() and a logged-out LocalUser. It builds an activity with open(), fills and
 * taps views found by their binding_N tags through view() and type(), and waits with
 * Screens.idleUntil for the asynchronous outcome. SMS codes are read from
 * Screens.server.lastSmsCode. A new password is proven by an API login in logInWorks rather than
 * by the screen. Tests that need an existing account create it with Screens.logIn and then log out
 * again.
 */
package com.ixvevex.app.view.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.ixvevex.app.dev.R
import app.helper.AesCipher
import app.helper.UserInfoHelper
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import com.ixvevex.app.dev.wxapi.WXEntryActivity
import com.ixvevex.app.enum_.AgreementType
import com.ixvevex.app.http.request.LogInRequest
import com.ixvevex.app.http.request.UserInformationRequest
import com.ixvevex.app.repository.LocalUser
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Screens
import testing.first
import testing.root
import testing.await
import wheel.WheelViewDialog
import java.util.Calendar

/** The login screens: phone log-in, registration, password reset, WeChat + phone binding, agreement, profile. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * A getter, so each access reads the application Robolectric set up for the test currently
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Screens.attach()
        // Logging out here makes every test start signed out, even when the previous one ended
        // logged in.
        LocalUser.get().logout()
    }

    /**
     * Pairs with Screens.attach() in setUp; JUnit runs it after each test, including a failing
     * one.
     */
    @After
    fun tearDown() = Screens.detach()

    /**
     * setup() runs the activity through create, start and resume until it is visible, so its views
     * exist before the test touches them; the default intent carries no extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Views are addressed by the tag binding_N, so view(5) is the view tagged binding_5 anywhere
     * under the activity's root.
     */
    private fun Activity.view(n: Int): View = root().findViewWithTag("binding_$n")

    /**
     * Casts to TextView, so this also fills EditText inputs; a null text leaves the field empty.
     */
    private fun Activity.type(n: Int, text: String?) = (view(n) as TextView).setText(text)


    /**
     * Pops rather than peeks the started-activity queue, so each call consumes one intent; it
     * returns null when nothing was started.
     */
    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Proves a password end to end: the password is encrypted with AesCipher.encryptHex as the
     * login request carries it, the call goes straight to the account service, and the !! on token
     * throws if the answer has none.
     */
    private fun logInWorks(phone: String, password: String) =
        AccountServiceImpl.get().logIn(LogInRequest(phone, AesCipher.encryptHex(password)))
            .compose(RequestTransformers.requestTransformer()).await().token!!.isNotEmpty()

    @Test
    fun logInWithPhoneAndPassword() {
        // Each test uses its own phone number so the accounts it creates stay apart.
        val phone = "13900000201"
        Screens.logIn(phone)
        // The birthday is stored on the server and the session is then dropped, so the later
        // birthday assertion shows that logging in through the screen loads the profile from the
        // backend.
        AccountServiceImpl.get().changeUserInformation(UserInformationRequest(birthday = "1990-05-03"))
            .compose(RequestTransformers.handleResponse()).await()
        LocalUser.get().logout()

        val login = open(LogInActivity::class.java)
        login.type(2, phone)
        login.type(3, "secret12")
        // Tag 5 submits the login; the screen finishing is the sign that the login completed.
        login.view(5).performClick()
        Screens.idleUntil { login.isFinishing }
        assertTrue(login.isFinishing)
        assertTrue(LocalUser.get().isLogin)
        assertEquals(phone, LocalUser.get().data.phone)
        assertEquals("1990-05-03", LocalUser.get().data.birthdayString)
        // IM login completes after the app login, so the test waits for an IM user, which must be
        // the user id as a string.
        Screens.idleUntil { V2TIMManager.getInstance().loginUser != null }
        assertEquals(LocalUser.get().data.userId.toString(), V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun registerWithAnSmsCode() {
        val phone = "13900000202"
        val screen = open(RegisteredActivity::class.java)
        screen.type(2, phone)
        screen.view(4).performClick()
        // The code button disabling itself marks the start of the resend countdown, whose label is
        // checked next.
        Screens.idleUntil { !screen.view(4).isEnabled }
        assertEquals("60秒后重新获取", (screen.view(4) as TextView).text.toString())
        // The code is taken from the test server, which records the last code sent to each phone.
        screen.type(3, Screens.server.lastSmsCode(phone))
        screen.type(5, "garden99")
        screen.type(6, "garden99")
        screen.view(7).performClick()
        Screens.idleUntil { screen.isFinishing }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        // The new account is checked by a fresh API login with the password chosen on the screen.
        assertTrue(logInWorks(phone, "garden99"))
    }

    @Test
    fun resetAForgottenPassword() {
        val phone = "13900000203"
        // A password can only be reset for an existing account, so one is created and then signed
        // out.
        Screens.logIn(phone)
        LocalUser.get().logout()
        val screen = open(ForgetPasswordActivity::class.java)
        screen.type(2, phone)
        screen.view(4).performClick()
        Screens.idleUntil { !screen.view(4).isEnabled }
        screen.type(3, Screens.server.lastSmsCode(phone))
        screen.type(5, "newpass1")
        screen.view(6).performClick()
        Screens.idleUntil { screen.isFinishing }
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast())
        assertTrue(logInWorks(phone, "newpass1"))
    }

    @Test
    fun bindAPhoneAfterWeChatSignIn() {
        val login = open(LogInActivity::class.java)
        // Tag 7 on the login screen starts the WeChat sign-in.
        login.view(7).performClick()
        // WeChat answers the app's entry activity, which hands the code on
        Screens.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        val answer = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        // Only create() is run on the entry activity; the wait below shows that this is enough for
        // the login screen to finish.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).create()
        Screens.idleUntil { login.isFinishing }
        // The WeChat sign-in leads on to the phone-binding screen.
        assertEquals(BindPhoneActivity::class.java.name, nextStarted())

        val phone = "13900000204"
        // The binding screen is built with a default intent rather than the one just started.
        val bind = open(BindPhoneActivity::class.java)
        bind.type(1, phone)
        bind.view(3).performClick()
        Screens.idleUntil { !bind.view(3).isEnabled }
        // The password field tagged 4 is expected to be visible once a code has been requested.
        assertTrue(bind.view(4).isShown)
        bind.type(2, Screens.server.lastSmsCode(phone))
        bind.type(4, "wechat12")
        bind.type(5, "wechat12")
        bind.view(6).performClick()
        Screens.idleUntil { bind.isFinishing }
        // After binding, the flow moves to completing the profile, and the bound phone then logs
        // in with the password set here.
        assertEquals(PerfectInformationActivity::class.java.name, nextStarted())
        assertTrue(logInWorks(phone, "wechat12"))
    }

    @Test
    fun readTheUserAgreement() {
        // The agreement type travels in the data extra; both the title and the loaded page follow
        // from it.
        val intent = Intent(app, AgreementActivity::class.java).putExtra("data", AgreementType.USER_AGREEMENT.type)
        val screen = open(AgreementActivity::class.java, intent)
        assertEquals("用户协议", (screen.view(2) as TextView).text.toString())
        // The WebView shadow records the last URL loaded, so the page is checked as a path under
        // the test server's base URL.
        val url = shadowOf(screen.root().first<WebView>()).lastLoadedUrl
        assertEquals(Screens.server.baseUrl() + "admin/webview/user_agreement.html", url)
        // Tag 1 closes the screen; finishing is checked at once, without waiting.
        screen.view(1).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun completeTheProfile() {
        Screens.logIn("13900000205")
        // The nickname extra fills row 0 before anything is tapped.
        val intent = Intent(app, PerfectInformationActivity::class.java).putExtra("nickname", "grower")
        val screen = open(PerfectInformationActivity::class.java, intent)
        val rows = screen.root().first<RecyclerView>()!!
        // Rows are found by adapter position; the !! fails if that row has not been laid out.
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        fun value(i: Int): String {
            // Idles the main looper first, so pending binding updates reach the row's value view
            // tagged binding_3.
            shadowOf(Looper.getMainLooper()).idle()
            return row(i).findViewWithTag<TextView>("binding_3").text.toString()
        }
        assertEquals("grower", value(0))
        // Tapping the gender row opens a chooser whose btnSubmit confirms its current choice; the
        // row then shows male and the saved gender is 1.
        row(1).performClick()
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("男", value(1))
        row(2).performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Index 90 on the year wheel is expected to be 1990, as the prefix check below asserts;
        // month and day keep whatever the wheel holds.
        dialog.findViewById<WheelView>(R.id.year).currentItem = 90
        dialog.findViewWithTag<View>("binding_3").performClick()
        assertTrue(value(2).startsWith("1990-"))
        // the identities come from the backend
        row(3).performClick()
        // btnSubmit is looked up again because the identity chooser shows it only after the list
        // has arrived.
        Screens.idleUntil { screen.findViewById<View>(R.id.btnSubmit) != null }
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("种植户", value(3))
        // Saves through the view model directly rather than through a button.
        screen.viewModel.actionOpen()
        Screens.idleUntil { screen.isFinishing }
        // The saved user must match what the rows showed: the same birthday string, the chosen
        // identity and gender code 1.
        val user = LocalUser.get().data
        assertEquals(value(2), user.birthdayString)
        assertEquals("种植户", user.professionDesc)
        assertEquals(1, user.gender)
    }

    /** A birthday preset earlier this year shows its own day on the wheel, also a day past today's. */
    @Test
    fun aBirthdayEarlierThisYearKeepsItsDay() {
        val now = Calendar.getInstance()
        // January 31st of this year is earlier than today from February on, except on a 31st
        assumeTrue(now[Calendar.MONTH] > Calendar.JANUARY && now[Calendar.DAY_OF_MONTH] < 31)
        // A bare Activity hosts the picker; the callback is empty because only the wheel state is
        // read.
        val picker = WheelViewDialog(open(Activity::class.java)) {}
        // Presets January 31 of the current year; under the assumption above, that day number is
        // greater than today's.
        picker.viewModel.selectTime("${now[Calendar.YEAR]}-01-31")
        picker.show()
        // Months are counted from 1 here, so January reads as 1 and the day must stay 31.
        assertEquals(1 to 31, picker.viewModel.getMonthNum() to picker.viewModel.getDayNum())
    }

    /** 2.7: the profile's description row opens the text editor; a blank text is refused, the saved one shows in the row and on the backend. */
    @Test
    fun typeAProfileText() {
        Screens.logIn("13900000206")
        val profile = open(PerfectInformationActivity::class.java, Intent(app, PerfectInformationActivity::class.java).putExtra("nickname", "grower"))
        val rows = profile.root().first<RecyclerView>()!!
        // Row 4 is the description row, which starts InputInformationActivity for a result.
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // The request is taken from the profile's queue of activities started for a result and
        // replayed into a real input activity.
        val request = shadowOf(profile).nextStartedActivityForResult
        val input = open(InputInformationActivity::class.java, request.intent)
        assertEquals("个人简介", (input.view(2) as TextView).text.toString())
        // Text of spaces only counts as blank: it is refused with a toast and the screen stays
        // open.
        input.type(5, "   ")
        input.view(3).performClick()
        assertEquals("请输入个人简介", ShadowToast.getTextOfLatestToast())
        val text = "种植番茄十年，擅长大棚管理"
        input.type(5, text)
        input.view(3).performClick()
        Screens.idleUntil { input.isFinishing }
        // Robolectric does not deliver results between activities by itself, so the input's result
        // code and intent are handed to the profile by hand.
        shadowOf(profile).receiveResult(request.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(text, rows.findViewHolderForAdapterPosition(4)!!.itemView.findViewWithTag<TextView>("binding_3").text.toString())
        // The description is also read back from the backend, not only from the row.
        assertEquals(text, AccountServiceImpl.get().getUserDetail().compose(RequestTransformers.requestTransformer()).await().description)
    }

    @Test
    fun theSameWeChatUserSignsInToOneAccount() {
        // Each round starts logged out, runs the WeChat hand-off and returns the user id the
        // backend reports.
        fun signIn(): Long {
            LocalUser.get().logout()
            val login = open(LogInActivity::class.java)
            login.view(7).performClick()
            Screens.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
            Screens.idleUntil { login.isFinishing }
            // Consumes the intent started after the login screen finishes, so the next round's
            // peek sees only its own intent.
            nextStarted()
            return UserInfoHelper.fetchUserDetail().await().id!!
        }
        // Two sign-ins with the same WeChat identity must resolve to the same account id.
        assertEquals(signIn(), signIn())
    }
}
