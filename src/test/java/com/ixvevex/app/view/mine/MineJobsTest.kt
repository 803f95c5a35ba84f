package com.ixvevex.app.view.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.binding.ViewModelBinder
import app.helper.AesCipher
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.http.request.CheckAuthRequest
import com.ixvevex.app.http.request.LogInRequest
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.InputInformationActivity
import com.ixvevex.app.view.main.MainActivity
import com.ixvevex.app.viewmodel.mine.PageMineVModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Screens
import testing.await
import java.time.Duration

/** Mine jobs: the mine page (header, rows, version, logout), password, about us. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MineJobsTest {
    @Before
    fun setUp() {
        Screens.attach()
    }

    @Test
    fun minePageShowsHeaderChecksVersionAndLogsOut() {
        Screens.logIn("13900139001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = PageMineVModel()
        main.setContentView(ViewModelBinder.bindView(main, main.viewModel, page))
        val root = main.window.decorView
        Screens.idleUntil { root.find("退出登录") != null }
        assertNotNull(root.find("我的收藏"))
        assertEquals(LocalUser.get().getNickname(), (root.findViewById<TextView>(R.id.tv_name)).text.toString())

        // 9.16: the stand-in offers 1.0.2, so the update prompt opens the official website
        root.tap("检查更新")
        Screens.idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.find("立即更新") != null }
        ShadowDialog.getLatestDialog().window!!.decorView.tap("立即更新")
        val site = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(Screens.server.baseUrl(), site.data.toString())

        // 9.17: confirm logout; the header asks to log in and the old token is refused
        val token = LocalUser.get().tokenField().get()
        root.tap("退出登录")
        ShadowDialog.getLatestDialog().window!!.decorView.tap("确定")
        Screens.idleUntil { root.find("登录/注册") != null }
        assertFalse(LocalUser.get().isLogin)
        assertNull(root.find("退出登录"))
        val detail = java.net.URL(Screens.server.baseUrl() + "api/user/detail").openConnection() as java.net.HttpURLConnection
        detail.setRequestProperty("Authorization", "Bearer $token")
        assertTrue(detail.inputStream.reader().readText().contains("\"code\":401"))
    }

    @Test
    fun changePasswordWithSmsCode() {
        val phone = "13900139002"
        Screens.logIn(phone)
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertEquals(phone, root.findViewById<TextView>(R.id.tv_phone).text.toString())
        root.findViewById<View>(R.id.tv_get_code).performClick()
        Screens.idleUntil { Screens.server.lastSmsCode(phone) != null && !root.findViewById<View>(R.id.tv_get_code).isEnabled }
        root.findViewById<TextView>(R.id.et_code).text = Screens.server.lastSmsCode(phone)
        root.findViewById<TextView>(R.id.et_password).text = "newpass9"
        root.findViewById<View>(R.id.tv_submit).performClick()
        Screens.idleUntil { activity.isFinishing }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        val user = AccountServiceImpl.get().logIn(LogInRequest(phone, AesCipher.encryptHex("newpass9")))
            .compose(RequestTransformers.requestTransformer()).await()
        assertEquals(phone, user.phone)
    }

    @Test
    fun aboutUsCancelsTheAccount() {
        Screens.logIn("13900139003")
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val root = activity.window.decorView
        Screens.idleUntil { root.find("注销账号") != null }
        assertNotNull(root.find("1.0.1_dev"))
        root.tap("注销账号")
        ShadowDialog.getLatestDialog().window!!.decorView.tap("确定")
        Screens.idleUntil { !LocalUser.get().isLogin }
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        Screens.idleUntil { root.find("注销账号") == null }
        assertNull(root.find("注销账号"))
    }

    @Test
    fun identityAuthenticationConfirmedBySmsCode() {
        val phone = "13900139004"
        Screens.logIn(phone)
        val audit = AuthAuditRequest("110101199003071234", "files/back.jpg", "files/front.jpg", "张三", listOf("1"))
        val controller = Robolectric.buildActivity(IdentityAuthenticationCodeActivity::class.java,
            IdentityAuthenticationCodeActivity.newIntent(RuntimeEnvironment.getApplication(), audit)).setup()
        val root = controller.get().window.decorView
        root.findViewById<TextView>(R.id.et_phone).text = phone
        val registered = Screens.server.lastSmsCode(phone)
        root.findViewById<View>(R.id.tv_get_code).performClick()
        Screens.idleUntil { Screens.server.lastSmsCode(phone) != registered }
        root.findViewById<TextView>(R.id.et_code).text = Screens.server.lastSmsCode(phone)
        root.findViewById<View>(R.id.tv_submit).performClick()
        Screens.idleUntil { controller.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals("认证资料已提交", ShadowToast.getTextOfLatestToast())
        val held = AccountServiceImpl.get().getAuthAudit().compose(RequestTransformers.requestTransformer()).await()
        assertEquals("张三", held.realName)
    }

    @Test
    fun identityScreenForANewUserThenUnderReview() {
        val phone = "13900139005"
        Screens.logIn(phone)
        val fresh = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java).setup().get().window.decorView
        Screens.idleUntil { fresh.find("选择身份") != null }
        assertNotNull(fresh.find("选择身份"))
        val account = AccountServiceImpl.get()
        account.getPhoneCode(PhoneCodeRequest(phone, PhoneCode.IDENTITY.type)).compose(RequestTransformers.handleResponse()).await()
        account.checkAuth(CheckAuthRequest(Screens.server.lastSmsCode(phone), phone)).compose(RequestTransformers.handleResponse()).await()
        account.submitAuthAudit(AuthAuditRequest("110101199003071234", "files/back.jpg", "files/front.jpg", "张三",
            listOf("farmer", "experts", "purchaser"))).compose(RequestTransformers.handleResponse()).await()

        val activity = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java).setup().get()
        val root = activity.window.decorView
        Screens.idleUntil { root.find("张三") != null }
        val boxes = listOf(R.id.cb_farme, R.id.cb_experts, R.id.cb_purchaser, R.id.cb_supplier, R.id.cb_ordinary)
            .map { root.findViewById<CheckBox>(it) }
        assertEquals(listOf(true, true, true, false, false), boxes.map { it.isChecked })
        assertTrue(boxes.take(3).none { it.isEnabled })
        val inputs = listOf(root.find("110101199003071234")!!, root.find("张三")!!)
        assertTrue(inputs.none { it.isEnabled })
        assertNotNull(root.find("审核中"))
        root.tap("提交")
        assertNull(shadowOf(activity).nextStartedActivity)
        // the bindings it left pending run now, not in the next test's set-up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aNicknameTypedOnTheProfileShowsInTheMineHeader() {
        Screens.logIn("13900139007")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.setContentView(ViewModelBinder.bindView(main, main.viewModel, PageMineVModel()))
        val root = main.window.decorView
        Screens.idleUntil { root.find("退出登录") != null }
        root.tap(LocalUser.get().getNickname())
        val profile = Robolectric.buildActivity(MyInformationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        profile.window.decorView.tap("昵称")
        val ask = shadowOf(profile).nextStartedActivityForResult.intent
        val input = Robolectric.buildActivity(InputInformationActivity::class.java, ask).setup().get()
        input.window.decorView.findEdit()!!.setText("番茄老李")
        input.window.decorView.tap("保存")
        Screens.idleUntil { input.isFinishing }
        shadowOf(profile).receiveResult(ask, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        Screens.idleUntil { root.findViewById<TextView>(R.id.tv_name).text.toString() == "番茄老李" }
        assertEquals("番茄老李", root.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    private fun View.findEdit(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findEdit() } }
}
