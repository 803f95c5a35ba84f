package com.ixvevex.app.view.calendar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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

    private fun addRecord(images: List<String> = emptyList()) = CalendarServiceImpl.get().addCalendarEvent(
        AddCalendarEventRequest(listOf(AddCalendarEventMaterialRequest("2kg", 2, 1)), "滴灌追肥", "$today 08:30:00", "1", images, true, 1, 1)
    ).compose(RequestTransformers.requestTransformer()).await()

    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(a: Activity) = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun click(a: Activity, text: String) {
        var v: View = views(a.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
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

    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun browseCalendarDaysAndMonths() {
        becomeFarmer()
        val main = calendarPage()
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("种植日历", "番茄追肥", "黄瓜白粉病巡查")))
        println(texts(main))
        click(main, "农事录入")
        assertEquals(FarmRecordActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun recordDetailAndMaterials() {
        val record = addRecord()
        val detail = open(FarmRecordDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FarmRecordDetailActivity::class.java).putExtra("data", record.id.toString()), "滴灌追肥")
        println(texts(detail))
    }

    @Test
    fun plantMatterDetailLeadsToRecord() {
        becomeFarmer()
        val main = calendarPage()
        click(main, "番茄追肥")
        val matter = open(PlantMatterDetailActivity::class.java, nextStarted(), "每亩滴灌")
        println(texts(matter))
    }

    @Test
    fun relatedKnowledgePages() {
        val a = open(RelatedKnowledgeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RelatedKnowledgeActivity::class.java).putStringArrayListExtra("data", arrayListOf("番茄")), "番茄")
        println(texts(a))
    }

    @Test
    fun recordPicturesPreview() {
        becomeFarmer()
        addRecord(listOf("${Screens.server.baseUrl()}static/a.png", "${Screens.server.baseUrl()}static/b.png"))
        val main = calendarPage()
        Screens.idleUntil { texts(main).contains("滴灌追肥") }
        println(texts(main))
        val images = views(main.window.decorView).filterIsInstance<ImageView>().filter { it.hasOnClickListeners() }
        println(images.size)
        images.last().performClick()
        val intent = nextStarted()
        assertEquals(PreviewPictureActivity::class.java.name, intent.component!!.className)
        println(intent.getStringArrayListExtra("data"))
    }
}
