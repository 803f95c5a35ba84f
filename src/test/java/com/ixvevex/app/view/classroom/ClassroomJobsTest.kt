/*
 * Drives the classroom screens under Robolectric against a local BackendServer and checks what a
 * user can do there. It covers browsing and searching courses, paging through a long list, playing
 * and pausing lesson video, liking, sharing to WeChat, opening a teacher and having learning time
 * recorded. Every test is bracketed by Screens.attach and Screens.detach. Screens are opened
 * either from the main activity or through launch and screen, which let a bare host activity issue
 * the start intent and then build the target from it. Results are read from view text, from view
 * models, from the requests StandInWXAPI recorded, and from the backend's web pages fetched
 * through page.
 */
package com.ixvevex.app.view.classroom

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.robolectric.android.controller.ActivityController
import com.ixvevex.app.context.initializer.HttpApplicationInitializer
import com.ixvevex.app.viewmodel.classroom.item.ItemHomeClassroomContentVModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.galvafen.mvvm.adapter.ViewModelAdapter
import java.io.File
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import app.http.service.UserApi
import app.http.transformer.RequestTransformers
import com.google.android.material.tabs.TabLayout
import com.ixvevex.app.dev.R
import com.ixvevex.app.dev.wxapi.WXEntryActivity
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.home.HomeSearchActivity
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.view.main.MainActivity
import com.ixvevex.app.view.mine.MyCourseActivity
import com.ixvevex.app.viewmodel.classroom.PageClassroomVModel
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsGeneralVModel
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTitleVModel
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.StandInWXAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.Screens
import testing.find
import testing.first
import testing.model
import testing.root
import testing.texts
import testing.views
import testing.await
import http.RetrofitHolder
import java.net.URL
import java.time.Duration

/** The online classroom's jobs, through its screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClassroomJobsTest {
    /**
     * A getter, not a stored value, so it always names the application Robolectric set up for the
     * running test; shadowOf(app) gives the queue of activities started through it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Paired with Screens.detach in tearDown; Screens.idleUntil, Screens.logIn and
        // Screens.server are only used between the two.
        Screens.attach()
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun browseCoursesByTypeAndSearch() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking tab 1 of the first TabLayout found brings up the classroom page, whose
        // course-type tabs appear once the backend answers.
        main.root().first<TabLayout>()!!.getTabAt(1)!!.view.performClick()
        Screens.idleUntil { "蔬菜种植" in main.root().texts() }
        // The type tabs are the TabLayout whose texts include the vegetable type name; its tab 1
        // selects that type, so one more of its titles must be listed and a fruit-tree title must
        // not.
        main.root().views().filterIsInstance<TabLayout>().first { "蔬菜种植" in it.texts() }.let { tabs -> tabs.getTabAt(1)!!.view.performClick() }
        Screens.idleUntil { "黄瓜常见问题诊断" in main.root().texts() }
        assertTrue("大棚番茄高产栽培" in main.root().texts())
        assertFalse("苹果树整形修剪" in main.root().texts())

        (main.root().find("黄瓜常见问题诊断")!!.parent as View).performClick()
        // Clicking a course row's container starts course details with course id 2 in the data
        // extra; nextStartedActivity removes that intent, so the next call sees the search start.
        assertEquals("2", shadowOf(app).nextStartedActivity.getStringExtra("data"))
        // actionSearch is called on the page's view model directly rather than through a view.
        main.root().model<PageClassroomVModel>()!!.actionSearch()
        assertEquals(HomeSearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loadMoreReachesTheThirdPage() {
        // 40 more vegetable courses than the seed has: three pages of 16; the first of them has no teacher
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // Forty copies of the first course, ids 100 to 139 with titles built from the id, are
        // appended; deepCopy keeps courses[0] itself unchanged by the edits.
        val courses = seed.getAsJsonArray("courses")
        (100 until 140).forEach { n -> courses.add(courses[0].deepCopy().asJsonObject.apply { addProperty("id", n); addProperty("title", "课程$n") }) }
        // The course at index 5 gets an empty teacherIds array; the later check that no shown text
        // contains null covers how a course with no teacher is rendered.
        courses[5].asJsonObject.add("teacherIds", JsonArray())
        // The edited seed goes to a temporary file, which a fresh BackendServer serves on port 0,
        // so the system picks the port and baseUrl is the only way to reach it.
        val server = BackendServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }.toPath())
        // The base URL setting must be in place before the HTTP initializer runs again, so that
        // the app's requests in this test go to this server.
        System.setProperty(HttpApplicationInitializer.BASE_URL_SETTING, server.baseUrl())
        HttpApplicationInitializer.create().initialize(app)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.root().first<TabLayout>()!!.getTabAt(1)!!.view.performClick()
            Screens.idleUntil { "蔬菜种植" in main.root().texts() }
            main.root().views().filterIsInstance<TabLayout>().first { "蔬菜种植" in it.texts() }.getTabAt(1)!!.view.performClick()
            Screens.idleUntil { "课程100" in main.root().texts() }
            assertTrue(main.root().texts().let { texts -> "课程100" in texts && texts.none { "null" in it } })
            // The course list is the shown RecyclerView whose ViewModelAdapter starts with a
            // classroom content item; other lists on the main screen fail that test.
            val list = main.root().views().filterIsInstance<RecyclerView>().first { it.isShown && (it.adapter as? ViewModelAdapter)?.firstOrNull() is ItemHomeClassroomContentVModel }
            // Walks up the parent chain from the list to the nearest SmartRefreshLayout, which
            // drives load-more.
            val refresh = generateSequence(list as View) { it.parent as? View }.filterIsInstance<SmartRefreshLayout>().first()
            // Each pass idles two seconds of main-looper time, asks for more and waits for the
            // adapter count: 16 rows after the first load, 21 after the second.
            listOf(16, 21).forEach { rows ->
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                // autoLoadMore returns whether a load was started; asserting it makes a refused
                // load fail here instead of only as a stuck wait on the count.
                assertTrue(refresh.autoLoadMore())
                Screens.idleUntil { list.adapter!!.itemCount == rows }
                assertEquals(rows, list.adapter!!.itemCount)
            }
        } finally {
            // Stopped in finally so the server started for this test does not outlive it when an
            // assertion fails.
            server.stop()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun watchCourseVideoPauseFullScreenAndPickLesson() {
        // Course 3 is opened the way the app would open it, through a host activity's start
        // intent.
        val page = launch(CourseDetailsActivity::class.java) { CourseDetailsActivity.start(it, "3") }
        Screens.idleUntil { "苹果树整形修剪" in page.root().texts() }
        // Three seconds of main-looper time pass with no tap and the current-time label reads
        // 00:00:03, so playback begins on its own when the page opens.
        shadowOf(page.mainLooper).idleFor(Duration.ofSeconds(3))
        val current = page.findViewById<TextView>(R.id.tv_current)!!
        assertEquals("00:00:03", current.text.toString())
        // A tap on the start button while playing pauses: three more seconds leave the label at
        // 00:00:03.
        page.findViewById<View>(R.id.iv_start)!!.performClick()
        shadowOf(page.mainLooper).idleFor(Duration.ofSeconds(3))
        assertEquals("00:00:03", current.text.toString())

        page.findViewById<View>(R.id.fullscreen)!!.performClick()
        assertTrue(page.viewModel.isFullScreen())
        // Back while full screen only leaves full screen; the activity must not be finishing
        // afterwards.
        page.onBackPressed()
        assertFalse(page.viewModel.isFullScreen() || page.isFinishing)

        // The general item with isShowMore set opens the lesson catalog as a dialog, then found as
        // the latest dialog shown.
        page.viewModel.adapter.filterIsInstance<ItemCourseDetailsGeneralVModel>().first { it.isShowMore }.actionMore()
        val catalog = ShadowDialog.getLatestDialog()
        Screens.idleUntil { "盛果期修剪" in catalog.window!!.decorView.texts() }
        // Playback is resumed before a lesson is picked from the catalog.
        page.findViewById<View>(R.id.iv_start)!!.performClick()
        (catalog.window!!.decorView.find("盛果期修剪")!!.parent as View).performClick()
        // plays counted: opening, resuming, the lesson picked
        Screens.idleUntil { "播放 3" in page("course_details.html?id=3") }
        // page fetches the course's web page from the backend, whose text carries the play count.
        assertTrue("播放 3" in page("course_details.html?id=3"))
    }

    @Test
    fun likeACourse() {
        val page = launch(CourseDetailsActivity::class.java) { CourseDetailsActivity.start(it, "1") }
        Screens.idleUntil { page.viewModel.adapter.size > 0 }
        val title = page.viewModel.adapter.filterIsInstance<ItemCourseDetailsTitleVModel>().first()
        // With no user logged in, actionLike must start the login screen instead of liking.
        LocalUser.get().logout()
        title.actionLike()
        assertEquals(LogInActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // After logging in, the same title item is liked again; isLike flips once the backend
        // answers, and the course page then shows one like.
        Screens.logIn("13700000401")
        title.actionLike()
        Screens.idleUntil { title.isLike.get() }
        assertTrue(title.isLike.get())
        assertTrue("点赞 1" in page("course_details.html?id=1"))
    }

    @Test
    fun shareACourseToAWeChatFriend() {
        val page = launch(CourseDetailsActivity::class.java) { CourseDetailsActivity.start(it, "2") }
        Screens.idleUntil { page.viewModel.adapter.size > 0 }
        page.viewModel.adapter.filterIsInstance<ItemCourseDetailsTitleVModel>().first().actionForward()
        val dialog = ShadowDialog.getLatestDialog()
        // The last request sent before the tap is kept so the wait can tell, by identity, when a
        // new one arrives; null means none had been sent.
        val before = StandInWXAPI.sentRequests().lastOrNull()
        dialog.window!!.decorView.find(page.getString(R.string.str_share_wechat))!!.performClick()
        Screens.idleUntil { StandInWXAPI.sentRequests().lastOrNull() !== before }
        val sent = StandInWXAPI.sentRequests().last() as SendMessageToWX.Req
        // WXSceneSession is the send-to-a-friend scene, and the shared link must end with the
        // share page for course 2.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene)
        assertTrue((sent.message.mediaObject as WXWebpageObject).webpageUrl.endsWith("course_share.html?id=2"))
        // Building WXEntryActivity from the response intent plays WeChat's reply back into the
        // app, after which the share dialog must close.
        Robolectric.buildActivity(WXEntryActivity::class.java, StandInWXAPI.lastResponseIntent()).setup()
        Screens.idleUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun viewATeacher() {
        val course = launch(CourseDetailsActivity::class.java) { CourseDetailsActivity.start(it, "4") }
        Screens.idleUntil { course.viewModel.adapter.size > 0 }
        // The teacher item is picked by name from course 4's details; its action starts
        // TeacherDetailsActivity, which is built here from that intent.
        course.viewModel.adapter.filterIsInstance<ItemCourseDetailsTeacherVModel>().first { it.teacherName == "果树顾问" }.action()
        val page = Robolectric.buildActivity(TeacherDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Screens.idleUntil { "果树顾问" in page.root().texts() }
        // The teacher page shows a count of three courses and loads the instructor web page for
        // teacher id 2.
        assertTrue("共3门课程" in page.root().texts())
        assertTrue(shadowOf(page.root().first<WebView>()!!).lastLoadedUrl.endsWith("about_instructor.html?id=2"))

        // Tab 1 lists the teacher's courses; three of their titles must appear once it loads.
        page.root().first<TabLayout>()!!.getTabAt(1)!!.view.performClick()
        Screens.idleUntil { "葡萄避雨栽培" in page.root().texts() }
        assertTrue("苹果树整形修剪" in page.root().texts() && "绿色防控技术" in page.root().texts())
    }

    @Test
    fun aCoursePlayedToAThirdIsInMyCoursesAndAPauseIsNotLearningTime() {
        Screens.logIn("13700000402")
        // Read as the clip length in seconds, eight by the comments below; cleared in finally so
        // later tests do not see it.
        System.setProperty("liteav.vod.duration", "8")
        val records = RetrofitHolder.retrofit.create(UserApi::class.java)
        // learned sums runtime over page 1 of the learn records, ten per page, counting a missing
        // runtime as 0; recorded is true once any time has been stored.
        fun learned() = records.courseLearnRecord(1, 10).compose(RequestTransformers.requestTransformer()).await().content!!.sumOf { it.runtime ?: 0 }
        fun recorded() = learned() > 0
        try {
            // screen keeps the ActivityController, which the test needs for pause and resume.
            val screen = screen(CourseDetailsActivity::class.java) { CourseDetailsActivity.start(it, "1") }
            val page = screen.get()
            Screens.idleUntil { page.findViewById<View>(R.id.iv_start) != null }
            // paused at once; 2.5 s later a seek, whose progress event must not count the pause
            page.findViewById<View>(R.id.iv_start).performClick()
            // A real sleep rather than looper time, so wall-clock time passes while the player is
            // paused.
            Thread.sleep(2500)
            // the screen paused and resumed meanwhile (another app in front) adds no learning time
            screen.pause().resume()
            // Calling onStopTrackingTouch on the listener the shadow holds acts out a finished
            // drag on the progress bar, the seek whose report must carry no learning time.
            val bar = page.findViewById<SeekBar>(R.id.progress)
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
            shadowOf(page.mainLooper).idleFor(Duration.ofMillis(500))
            // Nothing may be recorded yet: the only time that passed was spent paused.
            assertFalse(recorded())
            page.findViewById<View>(R.id.iv_start).performClick()
            // three seconds of an eight-second clip, on the player's clock and on the wall clock alike;
            // after one the screen is paused and resumed, and one tap plays on
            repeat(12) {
                // Each of the twelve steps moves the wall clock and the main looper by 250 ms, 3 s
                // in all, which is 37.5% of an eight-second clip and so past a third.
                Thread.sleep(250)
                shadowOf(page.mainLooper).idleFor(Duration.ofMillis(250))
                // After the fourth step, one second in, the screen goes through pause and resume
                // and a tap restarts playback.
                if (it == 3) {
                    screen.pause().resume()
                    page.findViewById<View>(R.id.iv_start).performClick()
                }
            }
            Screens.idleUntil { recorded() }
            assertTrue(recorded())
            // the next lesson, picked while playing, is recorded at its own 30%
            val first = learned()
            page.viewModel.adapter.filterIsInstance<ItemCourseDetailsGeneralVModel>().first { it.isShowMore }.actionMore()
            (ShadowDialog.getLatestDialog().window!!.decorView.await("水肥管理").parent as View).performClick()
            // Another 3 s of play, now on the lesson picked from the catalog.
            repeat(12) {
                Thread.sleep(250)
                shadowOf(page.mainLooper).idleFor(Duration.ofMillis(250))
            }
            Screens.idleUntil { learned() > first }
            assertTrue(learned() > first)
        } finally {
            System.clearProperty("liteav.vod.duration")
        }
        Screens.idleUntil { recorded() }
        // My Courses must list course 1, the course played in this test, by its title.
        val mine = Robolectric.buildActivity(MyCourseActivity::class.java).setup().get()
        Screens.idleUntil { "大棚番茄高产栽培" in mine.root().texts() }
        assertTrue("大棚番茄高产栽培" in mine.root().texts())
    }

    /**
     * launch is screen without the controller, for tests that only need the activity.
     */
    private fun <T : Activity> launch(type: Class<T>, start: (Activity) -> Unit): T = screen(type, start).get()

    private fun <T : Activity> screen(type: Class<T>, start: (Activity) -> Unit): ActivityController<T> {
        // A bare Activity is set up only to call start, which records the start intent; that
        // intent is taken from the host's shadow and built into the real screen, created, started
        // and resumed by setup.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup()
    }

    /**
     * Fetches a page under admin/webview/ on the backend over plain HTTP; the tests look for
     * counters in its text.
     */
    private fun page(path: String) = URL(Screens.server.baseUrl() + "admin/webview/" + path).readText()

    @Test
    fun fullScreenFillsTheScreen() {
        val page = launch(CourseDetailsActivity::class.java) { CourseDetailsActivity.start(it, "1") }
        Screens.idleUntil { page.findViewById<View>(R.id.fullscreen) != null }
        page.findViewById<View>(R.id.fullscreen)!!.performClick()
        shadowOf(page.mainLooper).idleFor(Duration.ofMillis(100))
        // After a 100 ms idle, the video player view must be exactly as tall as the activity's
        // content area.
        assertEquals(page.findViewById<View>(android.R.id.content).height, page.findViewById<View>(R.id.view_video_player).height)
    }
}
