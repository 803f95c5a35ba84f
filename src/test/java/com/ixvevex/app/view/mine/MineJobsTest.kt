/*
 * Exercises the Mine area under Robolectric on a tall 360 by 1600 dp screen, so long pages lay out
 * all their rows. It covers the mine page, password change, account cancellation, identity
 * authentication, profile fields, avatar upload and address picking. Tests find views by their
 * text with find and tap, wait with Screens.idleUntil, and confirm results on the backend through
 * AccountServiceImpl. Screens are reached the way a user would reach them: mineTab opens
 * MainActivity on its last tab, profile taps the header name, and started pops queued intents
 * until the wanted screen. Child screens run through forResult, which hands their result back to
 * the host. The album is replaced by content URIs registered on the shadow content resolver.
 */
package com.ixvevex.app.view.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.graphics.ImageDecoder
import app.binding.ViewModelBinder
import app.dialog.AddressDialog
import app.dialog.EditAvatarDialog
import app.helper.AesCipher
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import com.google.android.material.tabs.TabLayout
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.http.request.LogInRequest
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.InputInformationActivity
import com.ixvevex.app.view.main.MainActivity
import com.ixvevex.app.viewmodel.mine.PageMineVModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.galvafen.PermissionsGather
import org.junit.After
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Screens
import testing.find
import testing.first
import testing.root
import testing.tap
import testing.up
import testing.views
import testing.await
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileInputStream
import javax.imageio.ImageIO
import java.time.Duration

/** Mine jobs: the mine page (header, rows, version, logout), password, about us. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MineJobsTest {
    @Before
    fun setUp() {
        Screens.attach()
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun minePageShowsHeaderChecksVersionAndLogsOut() {
        Screens.logIn("13900139001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = PageMineVModel()
        // The mine page is bound into MainActivity's content directly with its own view model,
        // without going through the tab.
        main.setContentView(ViewModelBinder.bindView(main, main.viewModel, page))
        val root = main.root()
        // find returns null until a view with that text exists, so the logout row marks a page
        // that has loaded its logged-in state.
        Screens.idleUntil { root.find("退出登录") != null }
        assertNotNull(root.find("我的收藏"))
        assertEquals(LocalUser.get().getNickname(), (root.findViewById<TextView>(R.id.tv_name)).text.toString())

        // 9.16: the stand-in offers 1.0.2, so the update prompt opens the official website
        root.tap("检查更新")
        // The update dialog appears only after the version check has answered, so the test waits
        // for its button.
        Screens.idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.find("立即更新") != null }
        ShadowDialog.getLatestDialog().window!!.decorView.tap("立即更新")
        // The website is opened as an ACTION_VIEW intent on the test server's base URL.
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
        // A raw HttpURLConnection sends the old token directly. The refusal is read from the code
        // field in the body, because the connection's inputStream throws on an HTTP error status.
        val detail = java.net.URL(Screens.server.baseUrl() + "api/user/detail").openConnection() as java.net.HttpURLConnection
        detail.setRequestProperty("Authorization", "Bearer $token")
        assertTrue(detail.inputStream.reader().readText().contains("\"code\":401"))
    }

    @Test
    fun changePasswordWithSmsCode() {
        val phone = "13900139002"
        Screens.logIn(phone)
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val root = activity.root()
        assertEquals(phone, root.findViewById<TextView>(R.id.tv_phone).text.toString())
        root.findViewById<View>(R.id.tv_get_code).performClick()
        // Waits for both a recorded code and a disabled button, so the code read next is the one
        // this screen requested.
        Screens.idleUntil { Screens.server.lastSmsCode(phone) != null && !root.findViewById<View>(R.id.tv_get_code).isEnabled }
        root.findViewById<TextView>(R.id.et_code).text = Screens.server.lastSmsCode(phone)
        root.findViewById<TextView>(R.id.et_password).text = "newpass9"
        root.findViewById<View>(R.id.tv_submit).performClick()
        Screens.idleUntil { activity.isFinishing }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        // The new password is proven by an API login whose answer carries the same phone.
        val user = AccountServiceImpl.get().logIn(LogInRequest(phone, AesCipher.encryptHex("newpass9")))
            .compose(RequestTransformers.requestTransformer()).await()
        assertEquals(phone, user.phone)
    }

    @Test
    fun aboutUsCancelsTheAccount() {
        Screens.logIn("13900139003")
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val root = activity.root()
        Screens.idleUntil { root.find("注销账号") != null }
        // The about page shows the version name 1.0.1_dev.
        assertNotNull(root.find("1.0.1_dev"))
        root.tap("注销账号")
        ShadowDialog.getLatestDialog().window!!.decorView.tap("确定")
        // The login state clears first and the cancel row leaves the page later, so each gets its
        // own wait.
        Screens.idleUntil { !LocalUser.get().isLogin }
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        Screens.idleUntil { root.find("注销账号") == null }
        assertNull(root.find("注销账号"))
    }

    @Test
    fun identityAuthenticationConfirmedBySmsCode() {
        val phone = "13900139004"
        Screens.logIn(phone)
        // The audit travels to the code screen through newIntent; its last field is the identity
        // list.
        val audit = AuthAuditRequest("110101199003071234", "files/back.jpg", "files/front.jpg", "张三", listOf("1"))
        val controller = Robolectric.buildActivity(IdentityAuthenticationCodeActivity::class.java,
            IdentityAuthenticationCodeActivity.newIntent(RuntimeEnvironment.getApplication(), audit)).setup()
        val root = controller.get().root()
        root.findViewById<TextView>(R.id.et_phone).text = phone
        // The code sent at registration is remembered, so the wait below can tell when a new code
        // has arrived.
        val registered = Screens.server.lastSmsCode(phone)
        root.findViewById<View>(R.id.tv_get_code).performClick()
        Screens.idleUntil { Screens.server.lastSmsCode(phone) != registered }
        root.findViewById<TextView>(R.id.et_code).text = Screens.server.lastSmsCode(phone)
        root.findViewById<View>(R.id.tv_submit).performClick()
        Screens.idleUntil { controller.get().isFinishing }
        // The screen reports RESULT_OK to its caller, and the server then holds the submitted real
        // name.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals("认证资料已提交", ShadowToast.getTextOfLatestToast())
        val held = AccountServiceImpl.get().getAuthAudit().compose(RequestTransformers.requestTransformer()).await()
        assertEquals("张三", held.realName)
    }

    @Test
    fun identityScreenForANewUserThenUnderReview() {
        val phone = "13900139005"
        Screens.logIn(phone)
        val fresh = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java).setup().get().root()
        // A user with no audit yet sees the identity chooser.
        Screens.idleUntil { fresh.find("选择身份") != null }
        assertNotNull(fresh.find("选择身份"))
        Screens.submitAudit(phone, AuthAuditRequest("110101199003071234", "files/back.jpg", "files/front.jpg", "张三",
            listOf("farmer", "supplier")))

        val activity = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java).setup().get()
        val root = activity.root()
        Screens.idleUntil { root.find("张三") != null }
        // Checkbox order is farmer, supplier, experts, purchaser, ordinary; the audit's farmer and
        // supplier show as checked, and every box is disabled while the audit is under review.
        val boxes = listOf(R.id.cb_farme, R.id.cb_supplier, R.id.cb_experts, R.id.cb_purchaser, R.id.cb_ordinary)
            .map { root.findViewById<CheckBox>(it) }
        assertEquals(listOf(true, true, false, false, false), boxes.map { it.isChecked })
        assertTrue(boxes.none { it.isEnabled })
        val inputs = listOf(root.find("110101199003071234")!!, root.find("张三")!!)
        assertTrue(inputs.none { it.isEnabled })
        assertNotNull(root.find("审核中"))
        root.tap("提交")
        // Submitting while under review starts no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        // the bindings it left pending run now, not in the next test's set-up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun profileNicknameShowsInTheMineHeader() {
        Screens.logIn("13900139015")
        val mine = mineTab()
        val info = profile(mine)
        val root = info.root()
        // The nickname row opens InputInformationActivity; a blank nickname is refused with a
        // toast, and the page stays open until a real one is saved.
        root.tap("昵称")
        inputPage(info) { page, box ->
            box.setText("  ")
            page.tap("保存")
            assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
            box.setText("老张")
            page.tap("保存")
        }
        // The new nickname must reach the mine header that is already open, as well as the profile
        // and the backend.
        Screens.idleUntil { mine.find("老张") != null }
        assertNotNull(root.find("老张"))
        assertNotNull(mine.find("老张"))
        assertEquals("老张", detail().nickname)
    }

    @Test
    @Config(shadows = [FileImageDecoder::class])
    fun avatarFromTheAlbumIsCroppedAndUploaded() {
        Screens.logIn("13900139016")
        val info = profile()
        // Robolectric has no gallery: the picture is served the way the media provider would serve it, access granted as a user would
        val picture = album(RuntimeEnvironment.getApplication(), 640, 480)
        // a cancelled crop uploads nothing
        pickFromAlbum(info, "头像", picture)
        // Cancel closes the crop screen without uploading, so the server's avatar stays empty.
        forResult(info, EditAvatarActivity::class.java) { it.root().tap("取消") }
        // orEmpty lets a null avatar compare equal to an empty one.
        assertEquals("", detail().avatar.orEmpty())
        pickFromAlbum(info, "头像", picture)
        forResult(info, EditAvatarActivity::class.java) { it.root().tap("确定") }
        Screens.idleUntil { !LocalUser.get().data.avatar.isNullOrEmpty() }
        val avatar = detail().avatar!!
        assertEquals(avatar, LocalUser.get().data.avatar)
        // The uploaded avatar is fetched by its URL and must begin with FF D8, the JPEG
        // start-of-image marker.
        val jpeg = java.net.URL(avatar).readBytes()
        assertEquals(0xFF.toByte() to 0xD8.toByte(), jpeg[0] to jpeg[1])
    }

    @Test
    fun addressIsPickedFromProvinceCityAndDistrict() {
        Screens.logIn("13900139017")
        val info = profile()
        info.root().tap("所在地区")
        forResult(info, AddressActivity::class.java) { page ->
            val root = page.root()
            // The page checks the detail field before any region is chosen.
            root.tap("保存")
            assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast())
            root.tap("请选择所在地区")
            // The last AddressDialog among all shown dialogs is taken, since other dialogs may
            // also be open.
            val picker = ShadowDialog.getShownDialogs().last { it is AddressDialog }.window!!.decorView
            Screens.idleUntil { picker.find("山东省") != null }
            picker.tap("山东省")
            picker.tap("济南市")
            Screens.idleUntil { picker.find("历下区") != null }
            // back on the city tab, another city replaces the districts
            picker.first<TabLayout>()!!.getTabAt(1)!!.view.performClick()
            Screens.idleUntil { picker.find("潍坊市") != null }
            picker.tap("潍坊市")
            Screens.idleUntil { picker.find("寿光市") != null }
            picker.tap("寿光市")
            // Province, city and district are joined with no separator in the content view.
            assertEquals("山东省潍坊市寿光市", root.findViewById<TextView>(R.id.tv_content).text.toString())
            root.findViewById<TextView>(R.id.et_input).text = "城关街道1号"
            root.tap("保存")
        }
        Screens.idleUntil { info.root().find("山东省潍坊市寿光市城关街道1号") != null }
        val me = detail()
        // The detail line is stored in the town field.
        assertEquals(listOf("山东省", "潍坊市", "寿光市", "城关街道1号"), listOf(me.province, me.city, me.area, me.town))
    }

    @Test
    fun identityAuthenticationTakesTypesIdCardPhotosAndFields() {
        Screens.logIn("13900139018")
        val app = RuntimeEnvironment.getApplication()
        mineTab().tap("身份认证")
        // The authentication screen is built from the intent that the Mine row started.
        val auth = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java, started(IdentityAuthenticationActivity::class.java)).setup().get()
        val root = auth.root()
        Screens.idleUntil { root.find("农户") != null }
        root.tap("提交")
        // Submitting with no identity chosen is refused with a toast.
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast())
        // farmer and ordinary user exclude each other
        root.tap("普通用户")
        root.tap("农户")
        root.tap("供应商")
        // Robolectric has no gallery: both ID card sides are served as the media provider would
        val cards = root.views().filter { it.id == R.id.fl_root && it.isShown }.filter { it.findViewById<View>(R.id.iv_photo) != null }
        assertEquals(2, cards.size)
        for ((i, card) in cards.withIndex()) {
            card.performClick()
            // Widths 856 and 857 give the two sides distinct pictures and URIs (media/856540 and
            // media/857540), so the two uploads differ.
            pickFromAlbum(auth, null, album(app, 856 + i, 540))
            // The photo view becomes visible once the picked picture is in place.
            Screens.idleUntil { card.findViewById<View>(R.id.iv_photo).isShown }
        }
        // The two shown et_input fields, in layout order, are the ID number and then the name.
        val (number, name) = root.views().filter { it.id == R.id.et_input && it.isShown }.map { it as EditText }
        number.setText("110105194912310021")
        name.setText("李四")
        root.tap("提交")
        // The first number is refused by the format check; the retry changes only its last
        // character, to X, and passes.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast())
        number.setText("11010519491231002X")
        root.tap("提交")
        // started() pops intents until the code screen, whose data extra carries the assembled
        // audit.
        val audit = started(IdentityAuthenticationCodeActivity::class.java).getParcelableExtra<AuthAuditRequest>("data")!!
        assertEquals(listOf("farmer", "supplier"), audit.identity)
        assertEquals("11010519491231002X" to "李四", audit.idCardNumber to audit.realName)
        for (photo in listOf(audit.idCardPhotoFront!!, audit.idCardPhotoBack!!)) {
            // Each photo URL is fetched and must start with 0xFF, the first byte of a JPEG marker.
            assertEquals(0xFF.toByte(), java.net.URL(photo).readBytes()[0])
        }
        // Front and back must be separate uploads with different URLs.
        assertTrue(audit.idCardPhotoFront != audit.idCardPhotoBack)
    }

    @Test
    fun minePageRefreshShowsThePassedAudit() {
        val phone = "13900139019"
        Screens.logIn(phone)
        val root = mineTab()
        // while the page shows, the back office passes four identities
        val four = listOf("farmer", "experts", "supplier", "purchaser")
        Screens.submitAudit(phone, AuthAuditRequest("11010519491231002X", "f.jpg", "b.jpg", "李四", four))
        Screens.server.reviewAuthAudit(phone, four, null)
        // The refresh layout is found by walking up the view tree from the identity row.
        val refresh = root.find("身份认证")!!.up { it is SmartRefreshLayout } as SmartRefreshLayout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // assertTrue requires autoRefresh to report that a refresh actually started.
        assertTrue(refresh.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // All four identities must reach LocalUser before the row answers with the completed
        // dialog.
        Screens.idleUntil { LocalUser.get().data.identity?.size == 4 }
        root.tap("身份认证")
        // Among the shown dialogs, one that is still showing must carry the
        // completed-authentication text.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView.find("您已完成身份认证") != null })

        // a new audit under review: the row opens the authentication page again
        Screens.submitAudit(phone, AuthAuditRequest("11010519491231002X", "f.jpg", "b.jpg", "李四", listOf("ordinary")))
        assertTrue(refresh.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Waiting for the refresh to end lets the row act on the new audit that is under review.
        Screens.idleUntil { !refresh.isRefreshing }
        root.tap("身份认证")
        // started() throws if no authentication screen is started, which is this test's final
        // check.
        started(IdentityAuthenticationActivity::class.java)
    }

    /** My profile as a user opens it: the launcher's Mine tab, then the header name. */
    private fun profile(mine: View = mineTab()): MyInformationActivity {
        // Tapping the header name starts MyInformationActivity, which is rebuilt from that intent;
        // the region row showing marks a loaded page.
        mine.tap(LocalUser.get().getNickname())
        val info = Robolectric.buildActivity(MyInformationActivity::class.java, started(MyInformationActivity::class.java)).setup().get()
        Screens.idleUntil { info.root().find("所在地区") != null }
        return info
    }

    /**
     * Builds a fresh MainActivity, selects tab 4 and waits until both the identity row and the
     * user's nickname are shown.
     */
    private fun mineTab(): View {
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().root()
        root.first<TabLayout>()!!.getTabAt(4)!!.view.performClick()
        Screens.idleUntil { root.find("身份认证") != null && root.find(LocalUser.get().getNickname()) != null }
        return root
    }

    /** The next screen of [type] started (others, such as the profile prompt at launch, are passed over). */
    private fun started(type: Class<out Activity>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        // generateSequence stops at the first null, so first() throws if the queue runs out
        // without a match; every intent skipped on the way is consumed.
        return generateSequence { app.nextStartedActivity }.first { it.component?.className == type.name }
    }

    /** Runs the screen [host] started for a result, then hands that result back to [host]. */
    private fun <T : Activity> forResult(host: Activity, type: Class<T>, use: (T) -> Unit) {
        Screens.idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // Fails early if the host started a different screen than the caller expects.
        assertEquals(type.name, intent.component?.className)
        val child = Robolectric.buildActivity(type, intent).setup().get()
        use(child)
        Screens.idleUntil { child.isFinishing }
        assertTrue(child.isFinishing)
        // Robolectric does not route results between activities, so the child's result code and
        // data are delivered to the host by hand, and the looper is then idled so the host can
        // handle them.
        shadowOf(host).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Hands the block the input page's root and the first EditText on it.
     */
    private fun inputPage(host: Activity, type: (View, EditText) -> Unit) = forResult(host, InputInformationActivity::class.java) {
        type(it.root(), it.root().first<EditText>()!!)
    }

    /** Opens the avatar dialog (by the row showing [row], or already open), picks the album and returns [picture] from it. */
    private fun pickFromAlbum(host: Activity, row: String?, picture: Uri) {
        // With a null row, the avatar dialog must already be open, as after tapping an ID card
        // photo.
        row?.let { host.root().tap(it) }
        // Only the last avatar dialog that is still showing is used.
        ShadowDialog.getShownDialogs().last { it is EditAvatarDialog && it.isShowing }.window!!.decorView.tap("从相册选择")
        val pick = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // The album's answer is RESULT_OK with the picture's URI as its data.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture))
    }

    /** A JPEG of [width] x [height] in the device's album, readable with the storage permission granted. */
    private fun album(app: android.app.Application, width: Int, height: Int): Uri {
        // The storage permissions are granted first, so reading the URI is not refused.
        shadowOf(app).grantPermissions(*PermissionsGather.STORAGE.value.toTypedArray())
        // An all-black RGB image of the given size is encoded to JPEG in memory with ImageIO.
        val bytes = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        // The size forms the media id, so 640 by 480 gives media/640480, and pictures of different
        // sizes get different URIs.
        val uri = Uri.parse("content://media/external/images/media/$width$height")
        // Each read gets a new stream over the same bytes, so the picture can be opened more than
        // once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        return uri
    }

    /**
     * Reads the current user's detail from the backend, unwrapped by the request transformer.
     */
    private fun detail() = AccountServiceImpl.get().getUserDetail().compose(RequestTransformers.requestTransformer()).await()
}

/**
 * A device's ImageDecoder opens a picture file by its descriptor; Robolectric's legacy graphics
 * (SDK 35) has no such decoder, so this one reads the same file as a stream.
 */
@Implements(value = ImageDecoder::class, isInAndroidSdk = false)
class FileImageDecoder : ShadowImageDecoder() {
    companion object {
        /**
         * Replaces the native descriptor-based creation: the descriptor is wrapped in a
         * FileInputStream and passed, with a 16384-byte buffer, to the stream-based native
         * creation for the same source.
         */
        @JvmStatic
        @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ImageDecoder_nCreateInputStream(FileInputStream(fd), ByteArray(16384), source)
    }
}
