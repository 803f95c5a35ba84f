/*
 * Drives the Mine screens under Robolectric. The data is seeded through the same Retrofit service
 * interfaces and IM manager the app uses, and then each activity is built. Every test runs between
 * Screens.attach and a login in setUp, and Screens.detach in tearDown. Server calls are composed
 * with RequestTransformers.handleResponse and awaited, so the data exists before a screen loads.
 * Screen state is then reached by polling with Screens.idleUntil. The consult tests call imLogIn
 * first, open the chat through consultChat, and read IM history back through newest.
 */
package com.ixvevex.app.view.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helper.DateUtils
import app.http.service.CommunityApi
import app.http.service.CourseService
import app.http.service.UserApi
import app.http.transformer.RequestTransformers
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.CommentRequest
import com.ixvevex.app.http.request.DynamicRequest
import com.ixvevex.app.http.request.LearnRecordRequest
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import com.ixvevex.app.viewmodel.mine.item.ItemConsultMeVModel
import com.ixvevex.app.viewmodel.mine.item.ItemConsultUserVModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import http.RetrofitHolder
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
import java.time.Duration

/** Mine list jobs: my courses, collection, history, messages, my comments, consultations. */
@RunWith(RobolectricTestRunner::class)
class MineListsJobsTest {
    /**
     * This is a getter, so each use creates a proxy from whatever RetrofitHolder.retrofit holds at
     * that moment. It is not captured when the test object is constructed, which happens before
     * setUp runs.
     */
    private val courses get() = RetrofitHolder.retrofit.create(CourseService::class.java)
    private val community get() = RetrofitHolder.retrofit.create(CommunityApi::class.java)

    @Before
    fun setUp() {
        Screens.attach()
        Screens.logIn("13900139101")
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun courseListsOpenTheCourse() {
        // Seeds one course per list: a learn record for course 1, a like for course 2 and a detail
        // view for course 3.
        courses.sumbitLearnRecord(LearnRecordRequest(1, 11, 60)).compose(RequestTransformers.handleResponse()).await()
        courses.sumbitLike(2).compose(RequestTransformers.handleResponse()).await()
        courses.getCourseDetail(3).compose(RequestTransformers.handleResponse()).await()
        // Each host is paired with the title it should list and the id it must pass on. For
        // example, MyCollectionActivity should show the liked course and start
        // CourseDetailsActivity with extra "data" equal to "2".
        val cases = listOf(
            MyCourseActivity::class.java to ("大棚番茄高产栽培" to "1"),
            MyCollectionActivity::class.java to ("黄瓜常见问题诊断" to "2"),
            BrowsingHistoryActivity::class.java to ("苹果树整形修剪" to "3"),
        )
        for ((host, row) in cases) {
            val activity = Robolectric.buildActivity(host).setup().get()
            val root = activity.root()
            // The lists load asynchronously, so the test polls until the title is present before
            // tapping it.
            Screens.idleUntil { root.find(row.first) != null }
            root.tap(row.first)
            val next = shadowOf(activity).nextStartedActivity
            // host.simpleName is the assertion message, so a failure names which of the three
            // screens broke.
            assertEquals(host.simpleName, CourseDetailsActivity::class.java.name, next.component!!.className)
            assertEquals(row.second, next.getStringExtra("data"))
        }
    }

    @Test
    fun messagesShowTheWelcome() {
        val root = Robolectric.buildActivity(MessageActivity::class.java).setup().get().root()
        Screens.idleUntil { root.find("欢迎加入") != null }
        // This is checked only after the title has appeared, so the list has loaded by then.
        assertNotNull(root.find("注册成功，欢迎使用！"))
    }

    @Test
    fun myCommentsReplyAndDelete() {
        @Suppress("UNCHECKED_CAST")
        val post = community.releaseDynamic(DynamicRequest(1, "番茄裂果怎么办")).compose(RequestTransformers.handleResponse()).await().data as Map<String, Any>
        community.commentDynamic(CommentRequest("多补钙", (post["id"] as Number).toLong())).compose(RequestTransformers.handleResponse()).await()
        val activity = Robolectric.buildActivity(MyCommentsActivity::class.java).setup().get()
        val root = activity.root()
        Screens.idleUntil { root.find("多补钙") != null }

        // Tapping reply opens a dialog, and the latest dialog is taken to be that one.
        root.tap("回复")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.et_input).text = "谢谢"
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // Waiting for the success toast ensures the reply is stored before myReplies is read. The
        // expected list puts the new reply ahead of the original comment.
        Screens.idleUntil { ShadowToast.getTextOfLatestToast() == "回复成功" }
        assertEquals(listOf("谢谢", "多补钙"), myReplies())

        root.tap("删除")
        // Deletion goes through a confirm dialog, whose button is tapped inside the dialog's decor
        // view.
        ShadowDialog.getLatestDialog().window!!.decorView.tap("确定")
        Screens.idleUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        Screens.idleUntil { root.find("多补钙") == null }
        // The test expects the list to be empty here, so deleting the comment must also remove the
        // reply made to it.
        assertEquals(emptyList<String>(), myReplies())
    }

    @Test
    fun consultChatIsSentAndListed() {
        // The chat is opened only after the IM login callback has run.
        val me = imLogIn()
        val chat = consultChat("expert7", "王老师")
        val root = chat.root()
        root.findViewById<TextView>(R.id.et_content).text = "叶子发黄怎么办"
        root.findViewById<View>(R.id.tv_send).performClick()
        Screens.idleUntil { root.find("叶子发黄怎么办") != null }
        assertNotNull(root.find("叶子发黄怎么办"))
        // the expert's answer shows; another contact's message stays in its own chat
        for ((from, text) in listOf("expert8" to "别的咨询", "expert7" to "浇透水")) {
            // Each message is sent while logged in as its sender, so the current user receives
            // messages from two different contacts.
            V2TIMManager.getInstance().login(from, "sig", null)
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), me, null, 0, false, null, null)
        }
        // Restores the current user as the IM identity after the sends.
        V2TIMManager.getInstance().login(me, "sig", null)
        Screens.idleUntil { root.find("浇透水") != null }
        // This is checked only after the later message has shown, so an earlier message from the
        // other contact would already have arrived.
        assertNull(root.find("别的咨询"))

        val list = Robolectric.buildActivity(MyConsultActivity::class.java).setup().get()
        val rows = list.root()
        Screens.idleUntil { rows.findViewById<View>(R.id.tv_time) != null }
        // Rows are found through their time view. up climbs to the first ancestor with a click
        // listener, and clicking that ancestor must start the chat with id expert7.
        rows.findViewById<View>(R.id.tv_time).up { it.hasOnClickListeners() }.performClick()
        assertEquals("expert7", shadowOf(list).nextStartedActivity.getStringExtra("id"))
        // a message sent while the list shows gives the row that message's time
        root.findViewById<TextView>(R.id.et_content).text = "要打药吗"
        root.findViewById<View>(R.id.tv_send).performClick()
        Screens.idleUntil { root.find("要打药吗") != null }
        // The expected text is the newest IM message's timestamp, formatted by
        // DateUtils.formatFriendlyDate. The row must show exactly this string.
        val time = DateUtils.formatFriendlyDate(newest("expert7").timestamp, RuntimeEnvironment.getApplication())
        Screens.idleUntil { rows.findViewById<TextView>(R.id.tv_time).text.toString() == time }
        assertEquals(time, rows.findViewById<TextView>(R.id.tv_time).text.toString())
    }

    @Test
    fun consultChatPullsOlderMessagesAbove() {
        val me = imLogIn()
        // 21 messages, a picture of my own among them; a page holds 20
        val im = V2TIMManager.getMessageManager()
        // Builds 21 entries: 第0条, a null, then 第1条 to 第19条. The null is the non-text message, and
        // its expected content is "".
        val sent = listOf("第0条", null) + (1..19).map { "第${it}条" }
        // A null entry is sent as a custom message with a one-byte payload. Everything is sent
        // before the chat opens, so all 21 messages are history.
        sent.forEach { im.sendMessage(if (it == null) im.createCustomMessage(ByteArray(1)) else im.createTextMessage(it), "expert6", null, 0, false, null, null) }
        val chat = consultChat("expert6", "赵老师")
        // Collects contents from both bubble item types in adapter order, and mapNotNull drops any
        // other item.
        fun shown() = (chat.root().first<RecyclerView>()!!.adapter as ViewModelAdapter)
            .mapNotNull { (it as? ItemConsultMeVModel)?.content ?: (it as? ItemConsultUserVModel)?.content }
        // The first page holds the newest 20 messages, so 第19条 shows but 第0条 is not yet loaded.
        Screens.idleUntil { shown().contains("第19条") }
        // autoRefresh returns true only if it started a refresh. The looper is then advanced by 2
        // seconds so delayed refresh work runs.
        assertTrue(chat.root().first<SmartRefreshLayout>()!!.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Screens.idleUntil { shown().size == sent.size }
        // Equality with the sent order means the older page must be placed above the existing
        // rows, oldest first.
        assertEquals(sent.map { it ?: "" }, shown())
    }

    /** Logs the user in to IM as the consult screens do; returns their IM id. */
    private fun imLogIn(): String {
        // The IM id is the stored user's numeric id, rendered as a string.
        val me = com.ixvevex.app.repository.LocalUser.get().data.userId.toString()
        var imReady = false
        // onSuccess flips imReady, and the poll below waits for that flag.
        SecretKeyUtil.loginIm(RuntimeEnvironment.getApplication(), me, CompositeDisposable(), fetchSecret = true, onSuccess = { imReady = true })
        Screens.idleUntil { imReady }
        return me
    }

    /** The consult chat with [id], opened as My consultations opens it. */
    private fun consultChat(id: String, name: String): ConsultDetailActivity = Robolectric.buildActivity(ConsultDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ConsultDetailActivity::class.java).putExtra("id", id).putExtra("name", name)).setup().get()

    /** The newest message of the chat with [user]. */
    private fun newest(user: String): V2TIMMessage {
        var last: V2TIMMessage? = null
        // Asks for a single C2C message with no cursor. onError leaves last null, so the wait
        // keeps polling.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(user, 1, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { last = t.first() }
            override fun onError(code: Int, desc: String?) {}
        })
        Screens.idleUntil { last != null }
        return last!!
    }

    /**
     * Reads page 1 of up to 10 reply comments and keeps only their text.
     */
    private fun myReplies() = RetrofitHolder.retrofit.create(UserApi::class.java).myReplyComments(1, 10)
        .compose(RequestTransformers.handleResponse()).await().data!!.content!!.map { it.content }

    @Test
    fun myConsultationsListBothExpertsChattedWith() {
        imLogIn()
        for (expert in listOf("expert8", "expert9")) {
            // The expert id is also used as the display name.
            val root = consultChat(expert, expert).root()
            root.findViewById<TextView>(R.id.et_content).text = "你好 $expert"
            root.findViewById<View>(R.id.tv_send).performClick()
            Screens.idleUntil { root.find("你好 $expert") != null }
        }
        val list = Robolectric.buildActivity(MyConsultActivity::class.java).setup().get()
        // Every tv_time in the hierarchy marks a row. Walking all views finds each row, whereas
        // findViewById returns only the first.
        fun rows() = list.root().views().filter { it.id == R.id.tv_time }
        Screens.idleUntil { rows().size >= 2 }
        // Clicks each row and records the id it starts. containsAll allows extra rows and any
        // order.
        val opened = rows().map { time ->
            time.up { it.hasOnClickListeners() }.performClick()
            shadowOf(list).nextStartedActivity.getStringExtra("id")
        }
        assertTrue(opened.toString(), opened.containsAll(listOf("expert8", "expert9")))

        // a pull loads the list again through IM and ends
        val refresh = list.root().first<SmartRefreshLayout>()!!
        // After the pull starts and 2 seconds pass, rows must show again. After 2 more seconds the
        // layout must have stopped refreshing.
        assertTrue(refresh.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Screens.idleUntil { rows().size >= 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(refresh.isRefreshing)
        assertTrue(rows().size >= 2)
    }
}
