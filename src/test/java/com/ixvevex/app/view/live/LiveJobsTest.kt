/*
 * Drives the live-course screens under Robolectric against the test backend that Screens starts.
 * Each test logs in through the account service, builds an activity from an Intent and polls with
 * Screens.idleUntil until network answers are bound. Only then does it assert on shown texts,
 * adapter contents or the intent Robolectric recorded. Chat tests call V2TIMManager directly to
 * switch IM users, join groups and post messages, then read the rows back from the room's lists.
 */
package com.ixvevex.app.view.live

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.http.transformer.RequestTransformers
import com.ixvevex.app.databinding.ActivityMyLiveBinding
import com.ixvevex.app.databinding.ViewLiveCourseLivingBinding
import com.ixvevex.app.databinding.ViewVideoBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.view.mine.MyLiveActivity
import com.ixvevex.app.view.mine.SelectLiveActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.ixvevex.app.viewmodel.live.ItemLiveMessageFullscreenVModel
import com.ixvevex.app.viewmodel.live.ItemLiveMessageVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import service.LiveServiceImpl
import testing.Screens
import testing.texts
import testing.views
import testing.await
import java.time.Duration

/**
 * Jobs 8.1-8.7: live list, live room (player, countdown, playback, chat, introduction), the anchor's
 * choice and broadcast. In name order: the broadcast (job7) puts live 2 on air and ends it.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LiveJobsTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before any screen opens: it points the HTTP client at the server and replaces the
        // event bus, so screens built in this test subscribe to the fresh bus.
        Screens.attach()
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun job1_browseLiveCoursesRefreshLoadMoreAndOpenOne() {
        // Logging in first stores the token, so the list request is made as this user.
        Screens.logIn(VIEWER)
        val vm = Robolectric.buildActivity(LiveCourseActivity::class.java, Intent(app, LiveCourseActivity::class.java)).setup().get().viewModel
        // The list arrives asynchronously; at the default page size all three courses come on the
        // first page.
        Screens.idleUntil { vm.adapter.size == 3 }
        assertTrue(vm.recyclerView.texts().contains("【直播】春季大棚管理直播答疑"))

        // With a page size of 2, refresh reloads page one with two rows; load more then appends
        // the single remaining course, and the helper marks that page as the last.
        vm.pageHelper.setPageSize(2)
        vm.onRefresh(vm.smartRefresh)
        Screens.idleUntil { vm.adapter.size == 2 }
        assertEquals(2, vm.adapter.size)
        vm.onLoadMore(vm.smartRefresh)
        Screens.idleUntil { vm.adapter.size == 3 }
        assertEquals("【回放】冬季病虫害防治回放", (vm.adapter[2] as ItemLiveCourseVModel).title.get())
        assertTrue(vm.pageHelper.isLastPage)

        // Clicking a row does not launch anything under Robolectric; nextStartedActivity returns
        // the recorded intent, whose "data" extra carries the course id.
        vm.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LiveCourseDetailActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("data"))
    }

    @Test
    fun job2_watchLiveFullscreenAndCountdown() {
        Screens.logIn(VIEWER)
        // open returns only after the detail stops loading, so the title and view count are
        // already bound.
        val room = open("1")
        val vm = room.viewModel
        val player = vm.viewIF.binding.flyPlayer
        assertTrue(vm.viewIF.binding.root.texts().containsAll(listOf("春季大棚管理直播答疑", vm.views.get())))
        // The player frame's first child is a data-bound view, and its model exposes the playing
        // and loading flags.
        val living = DataBindingUtil.getBinding<ViewLiveCourseLivingBinding>(player.getChildAt(0))!!.data!!
        Screens.idleUntil { living.isPlaying.get() }
        assertFalse(living.isLoading.get())

        // Fullscreen sets the player height to MATCH_PARENT. The first back press only leaves
        // fullscreen (height 0) and keeps the room open; the second back press finishes it.
        living.onFullscreenButtonClick(player)
        assertEquals(MATCH_PARENT, player.layoutParams.height)
        room.onBackPressed()
        assertEquals(0, player.layoutParams.height)
        assertFalse(room.isFinishing)
        room.onBackPressed()
        assertTrue(room.isFinishing)

        // Live 2 has not started, so its room shows a countdown and a not-started label. Only
        // prefixes are compared because the smaller units keep changing.
        val soon = open("2").viewModel.viewIF.binding.root
        assertTrue(soon.texts().any { it.startsWith("距开播还有 0天23时") })
        assertTrue(soon.texts().any { it.startsWith("未开始 ") })
    }

    @Test
    fun job3_watchPlayback() {
        Screens.logIn(VIEWER)
        val vm = open("3").viewModel
        val video = DataBindingUtil.getBinding<ViewVideoBinding>(vm.viewIF.binding.flyPlayer.getChildAt(0))!!.data!!
        Screens.idleUntil { video.isPlaying.get() }
        // Advancing the main looper by three seconds lets the playback clock show an elapsed time
        // between one and nine seconds next to the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val shown = vm.viewIF.binding.flyPlayer.texts()
        assertTrue(shown.toString(), "01:00" in shown && shown.any { it.matches(Regex("00:0[1-9]")) })
        // A playback room has a single tab, the introduction.
        assertEquals(listOf(app.getString(R.string.str_introduce)), vm.viewIF.binding.flyTab.texts())
    }

    @Test
    fun job4_chatInTheLiveRoom() {
        Screens.logIn(VIEWER)
        // This logs the viewer into IM under a nickname, which then prefixes the viewer's own chat
        // lines.
        imLogIn("果农")
        // The viewer joins a second group before the room opens, so the room starts with the user
        // already in another group.
        V2TIMManager.getInstance().joinGroup("other_group", "", null)
        val controller = Robolectric.buildActivity(LiveCourseDetailActivity::class.java, detail("1")).setup()
        val pages = controller.get().viewModel.viewIF.binding.flyViewpager
        val player = controller.get().viewModel.viewIF.binding.flyPlayer
        // The input exists only once the chat page is built. idleUntil treats a failing lookup as
        // not done yet.
        Screens.idleUntil { pages.views().filterIsInstance<EditText>().isNotEmpty() }
        val input = pages.views().filterIsInstance<EditText>().single()
        input.setText("什么时候浇水")
        (input.parent as ViewGroup).getChildAt(1).performClick()
        // A sent message shows as nickname, colon, text, and the input is cleared.
        Screens.idleUntil { pages.texts().contains("果农：什么时候浇水") && input.text.isEmpty() }
        assertEquals("", input.text.toString())

        // Switching IM user stands in for a second viewer, whose join of the room's group shows as
        // an entry line.
        imAs("visitor-84", "菜农")
        V2TIMManager.getInstance().joinGroup("live_group_1", "", null)
        V2TIMManager.getInstance().sendGroupTextMessage("大家好", "live_group_1", 0, null)
        Screens.idleUntil { pages.texts().contains("菜农：大家好") }
        val shown = pages.texts()
        // The viewer's own message must stay a single row after the user switch.
        assertEquals(1, shown.count { it == "果农：什么时候浇水" })
        assertTrue(shown.containsAll(listOf("菜农 进入了直播间", "菜农：大家好")))

        // The user's other group: its join and message stay out of this room's lists.
        V2TIMManager.getInstance().joinGroup("other_group", "", null)
        V2TIMManager.getInstance().sendGroupTextMessage("别的群", "other_group", 0, null)
        // a message without text (custom) is passed over
        V2TIMManager.getInstance().sendGroupCustomMessage(ByteArray(1), "live_group_1", 0, null)
        V2TIMManager.getInstance().sendGroupTextMessage("再见", "live_group_1", 0, null)
        // chat() reads adapter items, so rows scrolled out of view count. The page list and the
        // player's overlay list must both get the message.
        Screens.idleUntil { pages.chat().contains("菜农：再见") && player.chat().contains("菜农：再见") }
        listOf(pages.chat(), player.chat()).forEach {
            assertEquals(1, it.count { t -> t == "菜农 进入了直播间" })
            assertFalse(it.contains("菜农：别的群"))
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun job5_readTheIntroduction() {
        Screens.logIn(VIEWER)
        // The introduction loads the server's live page with the course id as its query.
        val pages = open("3").viewModel.viewIF.binding.flyViewpager
        Screens.idleUntil { pages.views().filterIsInstance<WebView>().isNotEmpty() }
        val url = shadowOf(pages.views().filterIsInstance<WebView>().single()).lastLoadedUrl
        assertEquals(Screens.server.baseUrl() + "admin/webview/live.html?id=3", url)
    }

    @Test
    fun job6_anchorChoosesAScheduledLive() {
        Screens.logIn(ANCHOR)
        // The anchor's choice lists only lives that have not been played back: two rows, with the
        // playback excluded.
        val vm = Robolectric.buildActivity(SelectLiveActivity::class.java, Intent(app, SelectLiveActivity::class.java)).setup().get().viewModel
        Screens.idleUntil { vm.adapter.size == 2 }
        val shown = vm.recyclerView.texts()
        assertTrue(shown.containsAll(listOf("春季大棚管理直播答疑", "果树花期管理")))
        assertFalse(shown.contains("冬季病虫害防治回放"))

        // The chosen live's id and its group name, built as live_group_ plus the id, go to the
        // anchor's room.
        vm.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MyLiveActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("2", "live_group_2"), listOf(next.getStringExtra("id"), next.getStringExtra("group")))

        // Each event_end_live carrying an id removes that live's row. The screen hears it because
        // setUp gave it the current bus.
        RxBus.get().post("event_end_live", "2")
        Screens.idleUntil { vm.adapter.size == 1 }
        assertEquals(1, vm.adapter.size)
        RxBus.get().post("event_end_live", "1")
        Screens.idleUntil { vm.adapter.size == 0 }
        assertEquals(0, vm.adapter.size)
    }

    /** The anchor's own room for live [id], opened as the anchor (logged in, on IM, location granted). */
    private fun anchorRoom(id: String): ActivityMyLiveBinding {
        Screens.logIn(ANCHOR)
        imLogIn("主播")
        // Location permissions are granted before the activity is built, so they are already held
        // during its setup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The group extra follows the same live_group_ plus id form that SelectLiveActivity passes
        // in job6.
        val intent = Intent(app, MyLiveActivity::class.java).putExtra("id", id).putExtra("group", "live_group_$id")
        return Robolectric.buildActivity(MyLiveActivity::class.java, intent).setup().get().viewModel.viewIF.binding
    }

    @Test
    fun job7_anchorBroadcastsSeesCommentsAndEnds() {
        val b = anchorRoom("2")
        // Before broadcasting, only the begin button shows.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.tvBegin.visibility, b.tvEnd.visibility))
        b.tvBegin.performClick()
        Screens.idleUntil { b.tvEnd.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.tvBegin.visibility)
        // liveStatus asks the server directly: the status is 1 after beginning and 2 after ending.
        assertEquals(1, liveStatus("2"))
        b.tvInvert.performClick()

        // another live's chat stays out of this one
        imAs("visitor-86", "老赵")
        V2TIMManager.getInstance().joinGroup("live_group_1", "", null)
        V2TIMManager.getInstance().sendGroupTextMessage("别的直播", "live_group_1", 0, null)
        imAs("visitor-87", "老王")
        V2TIMManager.getInstance().joinGroup("live_group_2", "", null)
        V2TIMManager.getInstance().sendGroupCustomMessage(ByteArray(1), "live_group_2", 0, null)
        V2TIMManager.getInstance().sendGroupTextMessage("主播好", "live_group_2", 0, null)
        Screens.idleUntil { b.flyComment.texts().contains("老王：主播好") }
        assertTrue(b.flyComment.texts().contains("老王 进入了直播间"))
        assertFalse(b.flyComment.texts().contains("老赵：别的直播"))

        b.tvEnd.performClick()
        // Ending goes through a confirmation dialog. The latest dialog's confirm view is clicked.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_confirm).performClick()
        Screens.idleUntil { b.tvLiveEnd.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.tvEnd.visibility)
        assertEquals(2, liveStatus("2"))
    }

    @Test
    fun job8_anchorSeesAViewerJoinButNotTheirOwn() {
        val b = anchorRoom("1")
        // The looper is idled so the anchor's own IM setup is handled before the viewer joins; the
        // anchor's own entry line must not appear.
        shadowOf(Looper.getMainLooper()).idle()

        imAs("visitor-88", "老李")
        V2TIMManager.getInstance().joinGroup("live_group_1", "", null)
        Screens.idleUntil { b.flyComment.texts().contains("老李 进入了直播间") }
        assertTrue(b.flyComment.texts().contains("老李 进入了直播间"))
        assertFalse(b.flyComment.texts().contains("主播 进入了直播间"))
    }

    @Test
    fun job9_playbackFullscreenBackArrowLeavesFullscreen() {
        Screens.logIn(VIEWER)
        val room = open("3")
        val player = room.viewModel.viewIF.binding.flyPlayer
        val view = player.getChildAt(0)
        val video = DataBindingUtil.getBinding<ViewVideoBinding>(view)!!.data!!
        Screens.idleUntil { video.isPlaying.get() }
        // Views in the player layout are found by their binding tags.
        view.findViewWithTag<View>("binding_8").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MATCH_PARENT, player.layoutParams.height)
        val back = view.findViewWithTag<View>("binding_2")
        assertTrue(back.isShown)

        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, player.layoutParams.height)
        // The back arrow leaves fullscreen and hides itself, but does not finish the room.
        assertFalse(video.isFullscreen.get() || back.isShown || room.isFinishing)
    }

    /** The messages the chat lists here hold, rows scrolled out of view included. */
    private fun View.chat(): List<String> = views().filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? ViewModelAdapter }
        .flatMap { a -> (0 until a.itemCount).map { a[it] } }
        .mapNotNull { (it as? ItemLiveMessageVModel)?.message ?: (it as? ItemLiveMessageFullscreenVModel)?.message }

    /**
     * The course id travels in the "data" extra, the same extra job1 reads from the list click.
     */
    private fun detail(id: String) = Intent(app, LiveCourseDetailActivity::class.java).putExtra("data", id)

    private fun open(id: String): LiveCourseDetailActivity {
        val room = Robolectric.buildActivity(LiveCourseDetailActivity::class.java, detail(id)).setup().get()
        // Polls the view model's loading flag rather than any view, so it works before anything is
        // shown.
        Screens.idleUntil { !room.viewModel.isLoading.get() }
        return room
    }

    /** IM login as the login screen does it, under [nickname]. */
    private fun imLogIn(nickname: String) {
        // The success callback sets the flag. idleUntil runs the main looper until the flag is set
        // or about five seconds pass, and the nickname is set only after that.
        var done = false
        SecretKeyUtil.loginIm(app, LocalUser.get().getUserKey().toString(), CompositeDisposable(), onSuccess = { done = true })
        Screens.idleUntil { done }
        V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo().apply { setNickname(nickname) }, null)
    }

    /** Another viewer's IM client. */
    private fun imAs(userId: String, nickname: String) {
        // Both calls pass null callbacks, so nothing here waits for them; later idleUntil calls
        // give them time.
        V2TIMManager.getInstance().login(userId, "sig", null)
        V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo().apply { setNickname(nickname) }, null)
    }

    /**
     * await takes the first value of the transformed detail request while running the main looper,
     * and status is read from it.
     */
    private fun liveStatus(id: String) =
        LiveServiceImpl.get().getLiveDetail(id).compose(RequestTransformers.requestTransformer()).await().status


    companion object {
        /**
         * These phone numbers are accounts that Screens.logIn registers on first use and logs in
         * with its default password.
         */
        const val VIEWER = "13800138801"
        const val ANCHOR = "13900000001"
    }
}
