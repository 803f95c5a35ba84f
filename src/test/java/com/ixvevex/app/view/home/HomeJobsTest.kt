package com.ixvevex.app.view.home

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.http.transformer.RequestTransformers
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import com.ixvevex.app.view.live.LiveCourseActivity
import com.ixvevex.app.view.live.LiveCourseDetailActivity
import com.ixvevex.app.view.main.MainActivity
import org.junit.Assert.assertEquals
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import serviceimpl.CourseServiceImpl
import service.WikiServiceImpl
import com.ixvevex.app.enum_.SearchType
import testing.Screens
import testing.await

/** The Home tab's jobs, through the main screen and the hosts it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class HomeJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Screens.attach()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun finds(v: View, text: String): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView && v.text.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { finds(v.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Clicks the [nth] view showing [text], or its nearest clickable parent. */
    private fun click(root: View, text: String, nth: Int = 0) = click(finds(root, text)[nth])

    private fun click(view: View) {
        var v = view
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        Screens.idleUntil { true }
    }

    private fun mainPager(root: View): ViewPager2 =
        root.findViewById<ViewGroup>(R.id.include_viewpager).getChildAt(0) as ViewPager2

    private fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun next(): String = shadowOf(app).nextStartedActivity.component!!.className

    private fun home(phone: String): Activity {
        Screens.logIn(phone)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.idleUntil { texts(activity.window.decorView).contains("春耕备耕全面展开") && ShadowDialog.getLatestDialog() != null }
        return activity
    }

    @Test
    fun feedShowsEveryCardAndTheFirstVisitPicksInterests() {
        val root = home("13700000301").window.decorView
        val shown = texts(root)
        listOf("14℃", "寿光", "春季大棚管理直播答疑", "大棚番茄高产栽培", "番茄晚疫病的识别与防治", "春耕备耕全面展开")
            .forEach { assertTrue(it, it in shown) }

        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("选择你感兴趣的分类", "蔬菜种植", "果树栽培", "植物保护", "确定"), texts(dialog))
        click(dialog, "果树栽培")
        click(dialog, "确定")
        Screens.idleUntil { "苹果树整形修剪" in texts(root) && "果树栽培" in texts(root) }
        assertTrue("苹果树整形修剪" in texts(root) && "果树栽培" in texts(root))
        val types = CourseServiceImpl.get().getCourseType().compose(RequestTransformers.requestTransformer()).await()
        assertEquals(listOf("2"), types.filter { it.isSelect }.map { it.id })
        click(root, "果树栽培")
        assertEquals(1, mainPager(root).currentItem)
    }

    @Test
    fun cardsOpenTheirScreens() {
        val activity = home("13700000302")
        ShadowDialog.getLatestDialog().dismiss()
        val root = activity.window.decorView
        click(root, "大棚番茄高产栽培")
        assertEquals(CourseDetailsActivity::class.java.name, next())
        click(root, "春季大棚管理直播答疑")
        assertEquals(LiveCourseDetailActivity::class.java.name, next())
        click(root, "找专家")
        assertEquals(ConsultantActivity::class.java.name, next())
        click(root, "寿光")
        assertEquals(WeatherActivity::class.java.name, next())
        click(root, "番茄晚疫病的识别与防治")
        assertEquals(WikiDetailsActivity::class.java.name, next())
        click(root, "春耕备耕全面展开")
        assertEquals(NewDetailActivity::class.java.name, next())
        click(root, "")
        assertEquals(HomeSearchActivity::class.java.name, next())
        click(clickable(root.findViewById(R.id.fly_banner))!!)
        val banner = shadowOf(app).nextStartedActivity
        assertEquals(CourseDetailsActivity::class.java.name to "1", banner.component!!.className to banner.getStringExtra("data"))
        listOf(LiveCourseActivity::class.java, WikiActivity::class.java, NewsCenterActivity::class.java).zip(listOf(0, 2, 3))
            .forEach { (host, nth) -> click(root, "更多", nth); assertEquals(host.name, next()) }
        click(root, "选择")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        click(root, "更多", 1)
        assertEquals(1, mainPager(root).currentItem)
    }

    /** Starts the activity [start] asks for, from a plain activity, as the system would. */
    private fun open(start: (Activity) -> Unit): Activity {
        start(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun expertsWikiCollectAndSearch() {
        Screens.logIn("13700000303")
        val experts = open { ConsultantActivity.start(it) }.window.decorView
        Screens.idleUntil { "果树顾问" in texts(experts) }
        assertTrue(texts(experts).containsAll(listOf("禾苗老师", "田园专家", "果树顾问")))

        val wiki = open { WikiDetailsActivity.launch(it, "1", "番茄", "") }.window.decorView
        Screens.idleUntil { "番茄晚疫病的识别与防治" in texts(wiki) }
        click(wiki, "收藏")
        Screens.idleUntil { finds(wiki, "收藏")[0].isSelected }
        assertTrue(finds(wiki, "收藏")[0].isSelected)
        assertTrue(WikiServiceImpl.get().getKnowledgeDetail("1").compose(RequestTransformers.requestTransformer()).await().isLike == true)

        val search = open { HomeSearchActivity.start(it, SearchType.HOME.type) }
        search.findViewById<TextView>(R.id.et_keyword).text = "番茄"
        click(search.window.decorView, "搜索")
        Screens.idleUntil { "大棚番茄高产栽培" in texts(search.window.decorView) }
        assertTrue(texts(search.window.decorView).containsAll(listOf("大棚番茄高产栽培", "番茄晚疫病的识别与防治")))
    }

    @Test
    fun refreshesLeaveOneListPerCard() {
        val activity = home("13700000304")
        ShadowDialog.getLatestDialog().dismiss()
        val root = activity.window.decorView
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val refresh = all(root).filterIsInstance<SmartRefreshLayout>().first()
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(refresh.autoRefresh())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            Screens.idleUntil { "春耕备耕全面展开" in texts(root) }
        }
        val slots = all(root).filter { it.id == R.id.include_recycler }.map { (it as ViewGroup).childCount }
        assertTrue(slots.toString(), slots.count { it == 1 } >= 3 && slots.all { it <= 1 })
        listOf("大棚番茄高产栽培", "番茄晚疫病的识别与防治", "春耕备耕全面展开").forEach { assertEquals(it, 1, texts(root).count { t -> t == it }) }
    }
}
