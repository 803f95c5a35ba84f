/*
 * Drives the plant-calendar screens through Robolectric against the backend that Screens attaches,
 * with a fresh login before each test. Helpers create records through CalendarServiceImpl, open
 * activities and wait for given text, and click by visible text. Other helpers pick out the
 * calendar page of the main screen and fake picker content and activity results, passing intents
 * as parcelled copies. The tests cover the calendar's days and months, record and matter details,
 * related knowledge and picture preview. They also cover material selection with search and
 * paging, a full record submit, and a submit that ends because a picture can no longer be read.
 */
package com.ixvevex.app.view.calendar

import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import backend.BackendServer
import com.google.gson.JsonObject
import java.net.URL
import java.time.Duration
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.helper.DateUtils
import app.http.transformer.RequestTransformers
import com.google.android.material.tabs.TabLayout
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.AddCalendarEventMaterialRequest
import com.ixvevex.app.http.request.AddCalendarEventRequest
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.view.knowledge.PreviewPictureActivity
import com.ixvevex.app.view.main.MainActivity
import com.ixvevex.app.viewmodel.calendar.FarmRecordContentVModel
import org.junit.After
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
import testing.find
import testing.root
import testing.texts
import testing.up
import testing.views

/** Plant calendar jobs (jobs.md 7): a farmer's calendar page, farm records, tasks and related knowledge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CalendarJobsTest {
    private val phone = "13700000701"
    /**
     * Fixed when the test instance is built, in formatDate's form; record times and the day-list
     * query are built from it.
     */
    private val today = DateUtils.formatDate(System.currentTimeMillis())

    @Before
    fun setUp() {
        Screens.attach()
        Screens.logIn(phone)
    }

    @After
    fun tearDown() = Screens.detach()

    /**
     * Submits an identity audit with the farmer role and has the server approve it directly; every
     * test that opens the calendar page calls this first.
     */
    private fun becomeFarmer() {
        Screens.submitAudit(phone, AuthAuditRequest("110101199001011234", "b.png", "f.png", "Li", listOf("farmer")))
        Screens.server.reviewAuthAudit(phone, listOf("farmer"), null)
    }

    /**
     * Creates a record through the service, without any screen. It has one material at 2kg and
     * runs at 08:30:00 on day in the given shed. The call waits for the response and returns the
     * saved record, whose id the detail tests pass on.
     */
    private fun addRecord(images: List<String> = emptyList(), day: String = today, desc: String = "滴灌追肥", shed: Int = 1) = CalendarServiceImpl.get().addCalendarEvent(
        AddCalendarEventRequest(listOf(AddCalendarEventMaterialRequest("2kg", 2, 1)), desc, "$day 08:30:00", "1", images, true, shed, 1)
    ).compose(RequestTransformers.requestTransformer()).await()

    /** Clicks the view showing [text] once it shows, or its nearest clickable parent. */
    private fun click(a: Activity, text: String, root: View = a.root()) = root.await(text).up { it.isClickable }.performClick()

    /**
     * Builds the activity through its full lifecycle and idles until some shown text contains
     * shows. It then asserts that, with the whole text list as the message, so a timeout reports
     * what was on screen.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent?, shows: String): A {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        Screens.idleUntil { a.root().texts().any { it.contains(shows) } }
        assertTrue(a.root().texts().toString(), a.root().texts().any { it.contains(shows) })
        return a
    }

    /**
     * Opens MainActivity, waits for the first page to draw, selects the tab at index 3 and waits
     * until the calendar page shows its seeded task.
     */
    private fun calendarPage(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.idleUntil { main.root().texts().contains("种植日历") }
        main.root().views().filterIsInstance<TabLayout>().first().getTabAt(3)!!.select()
        Screens.idleUntil { main.root().texts().contains("番茄追肥") }
        return main
    }

    /** The calendar page of Main (the pager keeps its other pages attached too). */
    private fun page(main: Activity): View =
        (main.root().views().filterIsInstance<ViewPager2>().first().getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(3)!!

    /**
     * Pops the next start recorded by the shadow application, so each call consumes one start and
     * returns null when none is left.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps the day [date] on the month view of the calendar page (a 7 x 6 grid, Sunday first). */
    private fun tapDay(main: Activity, date: java.util.Calendar) {
        // The first MonthView in the tree is taken as the shown month; the grid math below assumes
        // it has 7 columns and 6 rows.
        val month = main.root().views().filterIsInstance<com.haibin.calendarview.MonthView>().first()
        val first = (date.clone() as java.util.Calendar).apply { set(java.util.Calendar.DAY_OF_MONTH, 1) }
        // The cell index is the number of blank cells before the 1st (DAY_OF_WEEK is 1 for Sunday,
        // hence minus 1) plus the day minus 1. A month starting on Wednesday (4) puts the 10th at
        // 3 + 9 = 12, which is row 1, column 5.
        val cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + date.get(java.util.Calendar.DAY_OF_MONTH) - 1
        // The tap lands at the cell's centre. With a width of 700, cell 12 gives x = (5 + 0.5) ×
        // 100 = 550, and y = 1.5 sixths of the height.
        val x = (cell % 7 + 0.5f) * month.width / 7
        val y = (cell / 7 + 0.5f) * month.height / 6
        // A down followed by an up at the same point is delivered straight to the month view as a
        // tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    @Test
    fun browseCalendarDaysAndMonths() {
        becomeFarmer()
        val now = java.util.Calendar.getInstance()
        // Four days ahead of today may fall in the next month; the month switch further down
        // handles that case.
        val later = (now.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_MONTH, 4) }
        addRecord()
        addRecord(day = DateUtils.formatDate(later.timeInMillis), desc = "叶面喷施")
        val main = calendarPage()
        // MONTH is zero-based, so March (2) shows as 3; this is the month header the page must
        // show.
        val title = "${now.get(java.util.Calendar.YEAR)}年${now.get(java.util.Calendar.MONTH) + 1}月"
        // The first two texts belong to the page frame and the rest to today's content, which is
        // why the quiet-day check drops two.
        val expected = listOf(title, "种植日历", "番茄追肥", "黄瓜白粉病巡查", "相关知识", "大棚番茄追肥要点")
        Screens.idleUntil { main.root().texts().containsAll(expected) }
        assertTrue(main.root().texts().toString(), main.root().texts().containsAll(expected))

        // today tapped and then a day without tasks before today's answers are handled: only that day shows
        val quiet = (now.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_MONTH, if (get(java.util.Calendar.DAY_OF_MONTH) > 4) -4 else 8) }
        tapDay(main, now)
        Thread.sleep(500)
        tapDay(main, quiet)
        Screens.idleUntil { page(main).texts().contains("今日暂无农事任务") }
        // Waiting again and draining the main looper gives a late answer for today the chance to
        // overwrite the quiet day, which the assertion then rules out.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page(main).texts().toString(), page(main).texts().contains("今日暂无农事任务") && page(main).texts().none { it in expected.drop(2) })

        // When later lies in another month, the header is clicked first so that month's grid is
        // the one tapped.
        if (later.get(java.util.Calendar.MONTH) != now.get(java.util.Calendar.MONTH)) {
            click(main, title)
        }
        tapDay(main, later)
        Screens.idleUntil { page(main).texts().containsAll(listOf("苹果树修剪", "叶面喷施", "苹果树冬季修剪")) }
        val day = page(main).texts()
        assertTrue(day.toString(), day.containsAll(listOf("苹果树修剪", "叶面喷施", "苹果树冬季修剪")))
        // Neither today's record nor today's task or article may remain on later's page.
        assertTrue(day.toString(), day.none { it.startsWith("滴灌追肥") || it in listOf("黄瓜白粉病巡查", "大棚番茄追肥要点") })

        // The month header is found as the text holding both the year and month markers. Clicking
        // its sibling at index 2 must change it, and clicking the sibling at index 0 must bring it
        // back.
        val shown = main.root().views().filterIsInstance<TextView>().first { it.text.endsWith("月") && it.text.contains("年") }
        val before = shown.text.toString()
        (shown.parent as ViewGroup).getChildAt(2).performClick()
        Screens.idleUntil { shown.text != before }
        (shown.parent as ViewGroup).getChildAt(0).performClick()
        Screens.idleUntil { shown.text == before }
        assertEquals(before, shown.text.toString())
        click(main, "农事录入")
        // The entry button must start FarmRecordActivity; the shadow records the intent without
        // launching it.
        assertEquals(FarmRecordActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun recordDetailAndItsMaterials() {
        val record = addRecord()
        // The detail screen takes the record id as a string extra named data.
        val detail = open(FarmRecordDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FarmRecordDetailActivity::class.java).putExtra("data", record.id.toString()), "滴灌追肥")
        assertTrue(detail.root().texts().toString(), detail.root().texts().containsAll(listOf("1号大棚", "肥料", "已完成", "$today 08:30:00")))
        click(detail, "农资详情")
        // The materials screen is opened from the intent the click recorded, as the system would
        // deliver it.
        val materials = open(FarmResourceActivity::class.java, nextStarted(), "2kg")
        assertTrue(materials.root().texts().toString(), materials.root().texts().containsAll(listOf("复合肥 15-15-15", "肥料")))

        // a record of a shed deleted since (the stand-in's back office removes it from the sheds)
        val orphan = addRecord(desc = "东侧果园修剪", shed = 3)
        // The server's private store and its seed JSON are reached by reflection, so one shed can
        // be removed for this test.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(Screens.server)
        val sheds = (store.javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(store) as JsonObject).getAsJsonArray("sheds")
        // The seed is shared server state, so the shed removed at index 2 is put back in finally
        // for later tests, even when opening fails.
        val gone = sheds.remove(2)
        try {
            // The record's description must still show when its shed no longer exists.
            open(FarmRecordDetailActivity::class.java,
                Intent(app, FarmRecordDetailActivity::class.java).putExtra("data", orphan.id.toString()), "东侧果园修剪")
        } finally {
            sheds.add(gone)
        }
    }

    @Test
    fun plantMatterDetailLeadsToRecord() {
        becomeFarmer()
        val main = calendarPage()
        click(main, "黄瓜白粉病巡查")
        val matter = open(PlantMatterDetailActivity::class.java, nextStarted(), "检查叶片")
        assertTrue(matter.root().texts().toString(), matter.root().texts().any { it.contains("2号大棚") && it.contains("黄瓜,病害") })
        click(matter, "农事录入")
        val intent = nextStarted()
        assertEquals(FarmRecordActivity::class.java.name, intent.component!!.className)
        // Recording from the matter passes "2" as the data extra to the record screen.
        assertEquals("2", intent.getStringExtra("data"))
    }

    @Test
    fun relatedKnowledgeFromTheDay() {
        becomeFarmer()
        val main = calendarPage()
        // Searching only the calendar page keeps a matching label on another attached page from
        // being clicked.
        click(main, "更多", page(main))
        val related = open(RelatedKnowledgeActivity::class.java, nextStarted(), "相关知识")
        Screens.idleUntil { related.root().texts().contains("黄瓜白粉病") }
        assertTrue(related.root().texts().toString(), related.root().texts().containsAll(listOf("番茄晚疫病的识别与防治", "黄瓜白粉病", "大棚番茄追肥要点")))
        // An article shown only for another day's tasks must not be listed among today's related
        // knowledge.
        assertTrue(related.root().texts().toString(), !related.root().texts().contains("苹果树冬季修剪"))
    }

    @Test
    fun recordPicturesPreview() {
        becomeFarmer()
        // Both URLs point at the server's static path, so the pictures can load on the page.
        val images = listOf("${Screens.server.baseUrl()}static/a.png", "${Screens.server.baseUrl()}static/b.png")
        addRecord(images)
        val main = calendarPage()
        Screens.idleUntil { page(main).views().filterIsInstance<ImageView>().count { it.hasOnClickListeners() } >= 2 }
        // The last clickable image is the second picture, so the preview must open at index 1 with
        // the full list.
        page(main).views().filterIsInstance<ImageView>().filter { it.hasOnClickListeners() }.last().performClick()
        val intent = nextStarted()
        assertEquals(PreviewPictureActivity::class.java.name, intent.component!!.className)
        assertEquals(images, intent.getStringArrayListExtra("data"))
        assertEquals(1, intent.getIntExtra("index", -1))
    }

    /**
     * A getter rather than a stored value, so it returns the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Turns the shown wheel under [root] that holds [item] to it. */
    @Suppress("UNCHECKED_CAST")
    private fun turn(root: View, item: String) {
        // A wheel holds item when its adapter's indexOf finds it; a wheel with no adapter counts
        // as not holding it.
        val holds = { it: WheelView -> ((it.adapter as WheelAdapter<Any>?)?.indexOf(item) ?: -1) >= 0 }
        Screens.idleUntil { root.views().filterIsInstance<WheelView>().any(holds) }
        val wheels = root.views().filterIsInstance<WheelView>()
        val wheel = wheels.firstOrNull(holds)
            ?: throw AssertionError("no wheel holds $item: " + wheels.map { (it.adapter as WheelAdapter<Any>?)?.getItem(0) })
        // Setting currentItem selects the item directly, without a scroll gesture.
        wheel.currentItem = (wheel.adapter as WheelAdapter<Any>).indexOf(item)
    }

    /** Opens the options picker of the row [row] and picks [item]. */
    private fun choose(a: Activity, row: String, item: String) {
        click(a, row)
        turn(a.root(), item)
        // Confirming the picker hands the selected wheel item to the row.
        click(a, "确定")
    }

    /** Picks the material type [item] once the screen's preload of the types has arrived, or with [failed] as if that preload had failed (the tap fetches them). */
    private fun chooseType(record: FarmRecordActivity, item: String, failed: Boolean = false) {
        // materialTypes is private in the content view model, so it is read through reflection.
        val types = FarmRecordContentVModel::class.java.getDeclaredField("materialTypes").apply { isAccessible = true }
        Screens.idleUntil { (types.get(record.viewModel.contentViewModel) as List<*>).isNotEmpty() }
        if (failed) (types.get(record.viewModel.contentViewModel) as MutableList<*>).clear()
        choose(record, "农资类型", item)
    }

    /** [intent] as the other screen gets it: on a device intents between screens are parcelled copies (Robolectric hands over the object). */
    private fun copied(intent: Intent): Intent = android.os.Parcel.obtain().run {
        // Writing and reading back a parcel gives new extra objects, as on a device.
        intent.writeToParcel(this, 0)
        // The position is rewound so the read starts at what was just written.
        setDataPosition(0)
        // The class loader lets app-defined parcelable extras be unmarshalled; the parcel is
        // recycled once read.
        Intent.CREATOR.createFromParcel(this).apply { setExtrasClassLoader(app.classLoader); recycle() }
    }

    /** The select-materials screen the record screen opens for result, with the intent it built. */
    private fun selectScreen(record: Activity): Pair<Intent, Activity> {
        click(record, "选择农资")
        // The intent asked for is kept, so the result can later be paired with the same request.
        val asked = shadowOf(record).nextStartedActivityForResult.intent
        // The select screen is opened on a parcelled copy and waits until 尿素 shows in the list.
        return asked to open(SelectFarmResourceActivity::class.java, copied(asked), "尿素")
    }

    /**
     * Delivers the select screen's result code and a parcelled copy of its result intent to the
     * record screen, paired with the original request so the request code matches.
     */
    private fun returnTo(record: Activity, asked: Intent, select: Activity) =
        shadowOf(record).receiveResult(asked, shadowOf(select).resultCode, copied(shadowOf(select).resultIntent))

    private fun list(a: Activity) = a.root().views().filterIsInstance<RecyclerView>().single()
    /**
     * A row is the parent of the view showing name; quantity and ticked expect exactly one
     * EditText and one CheckBox in it.
     */
    private fun row(a: Activity, name: String): View = a.root().find(name)!!.parent as View
    private fun quantity(a: Activity, name: String) = row(a, name).views().filterIsInstance<EditText>().single()
    private fun ticked(a: Activity, name: String) = row(a, name).views().filterIsInstance<CheckBox>().single().isChecked

    @Test
    fun selectMaterialsSearchLoadMoreTickAndReturn() {
        val record = open(FarmRecordActivity::class.java, Intent(app, FarmRecordActivity::class.java), "是否使用农资")
        click(record, "是")
        chooseType(record, "肥料", failed = true)
        val (asked, select) = selectScreen(record)
        // The first page holds 20 items.
        Screens.idleUntil { list(select).adapter!!.itemCount == 20 }
        assertEquals(20, list(select).adapter!!.itemCount)
        val refresh = generateSequence(list(select) as View) { it.parent as? View }.first { it is SmartRefreshLayout } as SmartRefreshLayout
        // Idling two seconds lets the work already posted run before load-more is triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(refresh.autoLoadMore())
        // Load-more appends the next page, 20 + 3 = 23, so 23 entries exist in all.
        Screens.idleUntil { list(select).adapter!!.itemCount == 23 }
        assertEquals(23, list(select).adapter!!.itemCount)

        val search = select.findViewById<EditText>(R.id.et_search)
        search.setText("有机肥")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.idleUntil { list(select).adapter!!.itemCount == 3 }
        // The first of the four texts is the search box's own term, so three rows match, in the
        // order the server returns them.
        assertEquals(listOf("有机肥", "腐熟有机肥", "生物有机肥", "鸡粪有机肥"), select.root().texts().filter { it.endsWith("有机肥") })
        click(select, "腐熟有机肥")
        click(select, "鸡粪有机肥")
        quantity(select, "腐熟有机肥").setText("3kg")
        click(select, "保存")
        // Saving with a ticked material that has no quantity is refused with a toast, and the
        // screen stays open.
        assertEquals("请填写农资用量", ShadowToast.getTextOfLatestToast())
        quantity(select, "鸡粪有机肥").setText("1.5kg")
        click(select, "保存")
        // With both quantities filled the screen finishes, and its result is then handed back by
        // hand.
        assertTrue(select.isFinishing)
        returnTo(record, asked, select)

        // Reopening the picker must carry the earlier choice, ticks and quantities both, through
        // the intent the record screen builds.
        val again = selectScreen(record).second
        Screens.idleUntil { again.root().texts().contains("鸡粪有机肥") }
        assertTrue(ticked(again, "腐熟有机肥") && ticked(again, "鸡粪有机肥") && !ticked(again, "尿素"))
        assertEquals(listOf("3kg", "1.5kg"), listOf("腐熟有机肥", "鸡粪有机肥").map { quantity(again, it).text.toString() })
    }

    /** A picture the device's picker offers (Robolectric has no picker content, so the test serves it). */
    private fun picture(name: String, width: Int, height: Int): Uri = Uri.parse("content://gallery/images/$name").also { uri ->
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Each open gets a fresh stream over the same PNG bytes, so the picture can be read more
        // than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png.toByteArray().inputStream() }
    }

    @Test
    fun addARecordWithPicturesAndMaterials() {
        becomeFarmer()
        val main = calendarPage()
        click(main, "农事录入")
        val record = open(FarmRecordActivity::class.java, nextStarted(), "区域")
        // Submitting before an area is chosen is refused with the area prompt.
        click(record, "提交")
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast())
        choose(record, "区域", "2号大棚")
        record.root().views().filterIsInstance<EditText>().single().setText("滴灌追肥两次")
        click(record, "+")
        // Two clip items stand for picking two pictures: a tall one of 60 × 80 and a wide one of
        // 80 × 60.
        val clip = ClipData.newRawUri("", picture("tall.png", 60, 80)).apply { addItem(ClipData.Item(picture("wide.png", 80, 60))) }
        shadowOf(record).receiveResult(shadowOf(record).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        click(record, "是")
        chooseType(record, "肥料")
        val (asked, select) = selectScreen(record)
        click(select, "尿素")
        quantity(select, "尿素").setText("5kg")
        click(select, "保存")
        returnTo(record, asked, select)
        choose(record, "任务状态", "已完成")
        click(record, "记录时间")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The time tab of the dialog is opened by clicking the parent of its label.
        dialog.views().filterIsInstance<TextView>().first { it.text == "时间" }.parent.let { it as View }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the day's earliest record, so the calendar lists it before the others of this class's user collapse
        turn(dialog, "6时")
        turn(dialog, "5分")
        dialog.views().filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        click(record, "提交")
        // Waits for the pictures to upload and the submit to finish the screen.
        Screens.idleUntil { record.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())

        val saved = CalendarServiceImpl.get().getFarmRecordList(today).compose(RequestTransformers.requestTransformer()).await()
            .single { it.content == "滴灌追肥两次" }
        // Shed 2 comes from 2号大棚, status 1 from 已完成, and the time from the wheels, 06:05 today.
        assertEquals(listOf(2, 1, "$today 06:05:00"), listOf(saved.shedId, saved.status, saved.executeTime))
        // The picked material is saved as id 1 with its dosage of 5kg.
        assertEquals(listOf(1 to "5kg"), saved.materials!!.map { it.materialId to it.dosage })
        // Each saved picture is downloaded and decoded. Comparing width with height gives -1 for
        // the tall one and 1 for the wide one, so both kept their orientation and their pick
        // order.
        val shapes = saved.images!!.map { URL(it).readBytes() }.map { BitmapFactory.decodeByteArray(it, 0, it.size).run { width.compareTo(height) } }
        assertEquals(listOf(-1, 1), shapes)
        // The main screen, still alive behind the record screen, must refresh its calendar to show
        // the new record.
        Screens.idleUntil { main.root().texts().any { it.contains("滴灌追肥两次") } }
        assertTrue(main.root().texts().toString(), main.root().texts().any { it.contains("滴灌追肥两次") })
    }

    @Test
    fun aPictureNoLongerReadableEndsTheSubmit() {
        val record = open(FarmRecordActivity::class.java, Intent(app, FarmRecordActivity::class.java), "区域")
        choose(record, "区域", "1号大棚")
        click(record, "+")
        // The content URI throws on every open, as a file deleted after picking would.
        val gone = Uri.parse("content://gallery/images/gone.png").also { shadowOf(app.contentResolver).registerInputStreamSupplier(it) { throw FileNotFoundException() } }
        shadowOf(record).receiveResult(shadowOf(record).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", gone) })
        choose(record, "任务状态", "已完成")
        click(record, "记录时间")
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the time dialog straight away keeps its default time.
        ShadowDialog.getLatestDialog().window!!.decorView.views().filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        click(record, "提交")
        // The submit has ended once no dialog is showing any more, while the record screen stays
        // open.
        Screens.idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing } && !record.isFinishing)
    }
}
