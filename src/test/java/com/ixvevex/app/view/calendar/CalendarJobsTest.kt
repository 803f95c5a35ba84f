package com.ixvevex.app.view.calendar

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.helper.DateUtils
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import com.google.android.material.tabs.TabLayout
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.AddCalendarEventMaterialRequest
import com.ixvevex.app.http.request.AddCalendarEventRequest
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.http.request.CheckAuthRequest
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.view.knowledge.PreviewPictureActivity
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
import service.CalendarServiceImpl
import testing.Screens
import testing.await

/** Plant calendar jobs (jobs.md 7): a farmer's calendar page, farm records, tasks and related knowledge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CalendarJobsTest {
    private val phone = "13700000701"
    private val today = DateUtils.formatDate(System.currentTimeMillis())

    @Before
    fun setUp() {
        Screens.attach()
        Screens.logIn(phone)
    }

    private fun becomeFarmer() {
        val account = AccountServiceImpl.get()
        account.getPhoneCode(PhoneCodeRequest(phone, PhoneCode.IDENTITY.type)).compose(RequestTransformers.handleResponse()).await()
        account.checkAuth(CheckAuthRequest(Screens.server.lastSmsCode(phone), phone)).compose(RequestTransformers.handleResponse()).await()
        account.submitAuthAudit(AuthAuditRequest("110101199001011234", "b.png", "f.png", "Li", listOf("farmer")))
            .compose(RequestTransformers.handleResponse()).await()
        Screens.server.reviewAuthAudit(phone, listOf("farmer"), null)
    }

    private fun addRecord(images: List<String> = emptyList(), day: String = today, desc: String = "滴灌追肥") = CalendarServiceImpl.get().addCalendarEvent(
        AddCalendarEventRequest(listOf(AddCalendarEventMaterialRequest("2kg", 2, 1)), desc, "$day 08:30:00", "1", images, true, 1, 1)
    ).compose(RequestTransformers.requestTransformer()).await()

    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(a: Activity) = texts(a.window.decorView)
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    private fun click(a: Activity, text: String, root: View = a.window.decorView) {
        Screens.idleUntil { texts(root).contains(text) }
        var v: View = views(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    private fun <A : Activity> open(cls: Class<A>, intent: Intent?, shows: String): A {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        Screens.idleUntil { texts(a).any { it.contains(shows) } }
        assertTrue(texts(a).toString(), texts(a).any { it.contains(shows) })
        return a
    }

    private fun calendarPage(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.idleUntil { texts(main).contains("种植日历") }
        views(main.window.decorView).filterIsInstance<TabLayout>().first().getTabAt(3)!!.select()
        Screens.idleUntil { texts(main).contains("番茄追肥") }
        return main
    }

    /** The calendar page of Main (the pager keeps its other pages attached too). */
    private fun page(main: Activity): View =
        (views(main.window.decorView).filterIsInstance<ViewPager2>().first().getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(3)!!

    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps the day [date] on the month view of the calendar page (a 7 x 6 grid, Sunday first). */
    private fun tapDay(main: Activity, date: java.util.Calendar) {
        val month = views(main.window.decorView).filterIsInstance<com.haibin.calendarview.MonthView>().first()
        val first = (date.clone() as java.util.Calendar).apply { set(java.util.Calendar.DAY_OF_MONTH, 1) }
        val cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + date.get(java.util.Calendar.DAY_OF_MONTH) - 1
        val x = (cell % 7 + 0.5f) * month.width / 7
        val y = (cell / 7 + 0.5f) * month.height / 6
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    @Test
    fun browseCalendarDaysAndMonths() {
        becomeFarmer()
        val now = java.util.Calendar.getInstance()
        val later = (now.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_MONTH, 4) }
        addRecord()
        addRecord(day = DateUtils.formatDate(later.timeInMillis), desc = "叶面喷施")
        val main = calendarPage()
        val title = "${now.get(java.util.Calendar.YEAR)}年${now.get(java.util.Calendar.MONTH) + 1}月"
        val expected = listOf(title, "种植日历", "番茄追肥", "黄瓜白粉病巡查", "相关知识", "大棚番茄追肥要点", "滴灌追肥")
        Screens.idleUntil { texts(main).containsAll(expected) }
        assertTrue(texts(main).toString(), texts(main).containsAll(expected))

        if (later.get(java.util.Calendar.MONTH) != now.get(java.util.Calendar.MONTH)) {
            click(main, title)
        }
        tapDay(main, later)
        Screens.idleUntil { texts(page(main)).containsAll(listOf("苹果树修剪", "叶面喷施", "苹果树冬季修剪")) }
        val day = texts(page(main))
        assertTrue(day.toString(), day.containsAll(listOf("苹果树修剪", "叶面喷施", "苹果树冬季修剪")))
        assertTrue(day.toString(), day.none { it in listOf("黄瓜白粉病巡查", "滴灌追肥", "大棚番茄追肥要点") })

        val shown = views(main.window.decorView).filterIsInstance<TextView>().first { it.text.endsWith("月") && it.text.contains("年") }
        val before = shown.text.toString()
        (shown.parent as ViewGroup).getChildAt(2).performClick()
        Screens.idleUntil { shown.text != before }
        (shown.parent as ViewGroup).getChildAt(0).performClick()
        Screens.idleUntil { shown.text == before }
        assertEquals(before, shown.text.toString())
        click(main, "农事录入")
        assertEquals(FarmRecordActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun recordDetailAndItsMaterials() {
        val record = addRecord()
        val detail = open(FarmRecordDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FarmRecordDetailActivity::class.java).putExtra("data", record.id.toString()), "滴灌追肥")
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("1号大棚", "肥料", "已完成", "$today 08:30:00")))
        click(detail, "农资详情")
        val materials = open(FarmResourceActivity::class.java, nextStarted(), "2kg")
        assertTrue(texts(materials).toString(), texts(materials).contains("肥料"))
    }

    @Test
    fun plantMatterDetailLeadsToRecord() {
        becomeFarmer()
        val main = calendarPage()
        click(main, "黄瓜白粉病巡查")
        val matter = open(PlantMatterDetailActivity::class.java, nextStarted(), "检查叶片")
        assertTrue(texts(matter).toString(), texts(matter).any { it.contains("2号大棚") && it.contains("黄瓜,病害") })
        click(matter, "农事录入")
        val intent = nextStarted()
        assertEquals(FarmRecordActivity::class.java.name, intent.component!!.className)
        assertEquals("2", intent.getStringExtra("data"))
    }

    @Test
    fun relatedKnowledgeFromTheDay() {
        becomeFarmer()
        val main = calendarPage()
        click(main, "更多", page(main))
        val related = open(RelatedKnowledgeActivity::class.java, nextStarted(), "相关知识")
        Screens.idleUntil { texts(related).contains("黄瓜白粉病") }
        assertTrue(texts(related).toString(), texts(related).containsAll(listOf("番茄晚疫病的识别与防治", "黄瓜白粉病", "大棚番茄追肥要点")))
        assertTrue(texts(related).toString(), !texts(related).contains("苹果树冬季修剪"))
    }

    @Test
    fun recordPicturesPreview() {
        becomeFarmer()
        val images = listOf("${Screens.server.baseUrl()}static/a.png", "${Screens.server.baseUrl()}static/b.png")
        addRecord(images)
        val main = calendarPage()
        Screens.idleUntil { views(page(main)).filterIsInstance<ImageView>().count { it.hasOnClickListeners() } >= 2 }
        views(page(main)).filterIsInstance<ImageView>().filter { it.hasOnClickListeners() }.last().performClick()
        val intent = nextStarted()
        assertEquals(PreviewPictureActivity::class.java.name, intent.component!!.className)
        assertEquals(images, intent.getStringArrayListExtra("data"))
        assertEquals(1, intent.getIntExtra("index", -1))
    }
}
