/*
 * Runs the home tab and the screens it opens under Robolectric, on a 360 by 2400 dp screen,
 * against the backend that Screens attaches. It covers the first-visit interest picker, the cards'
 * navigation, experts, the wiki, news, search, voice search, refresh and the weather row. Most
 * tests log in and build MainActivity through home, which waits for the feed and the interest
 * dialog. Others open one screen through open, which starts it from a bare activity the way the
 * system would. Navigation is checked through the application's queue of started activities, and
 * page content by fetching the backend's web pages.
 */
package com.ixvevex.app.view.home

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.http.transformer.RequestTransformers
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import com.ixvevex.app.view.live.LiveCourseActivity
import com.ixvevex.app.view.live.LiveCourseDetailActivity
import com.ixvevex.app.view.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import config.ConfigStore
import serviceimpl.CourseServiceImpl
import service.WikiServiceImpl
import com.ixvevex.app.enum_.SearchType
import testing.Screens
import testing.find
import testing.finds
import testing.root
import testing.tap
import testing.texts
import testing.up
import testing.views
import testing.await
import testing.model
import app.http.service.CommunityApi
import com.ixvevex.app.http.request.DynamicRequest
import com.ixvevex.app.viewmodel.home.PageSearchMomentVModel
import http.RetrofitHolder
import java.net.URL

/** The Home tab's jobs, through the main screen and the hosts it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class HomeJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Screens.attach()
        // Location permissions are granted before any screen opens, as the weather row shows the
        // place the home located.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() = Screens.detach()

    /**
     * The pager is the first child of the include_viewpager container; its currentItem tells which
     * page is shown.
     */
    private fun mainPager(root: View): ViewPager2 =
        root.findViewById<ViewGroup>(R.id.include_viewpager).getChildAt(0) as ViewPager2

    /**
     * The first view, in views() order, that has a click listener; used for the banner and for the
     * back arrows of web screens.
     */
    private fun clickable(v: View) = v.views().first { it.hasOnClickListeners() }

    /**
     * nextStartedActivity removes the intent it returns, so each call reports the next start in
     * order; when nothing was started the call fails on a null value.
     */
    private fun next(): String = shadowOf(app).nextStartedActivity.component!!.className

    private fun home(phone: String): Activity {
        Screens.logIn(phone)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for both the news headline and a dialog, the interest picker a first visit brings
        // up; callers that do not need the picker dismiss it.
        Screens.idleUntil { activity.root().texts().contains("春耕备耕全面展开") && ShadowDialog.getLatestDialog() != null }
        return activity
    }

    @Test
    fun feedShowsEveryCardAndTheFirstVisitPicksInterests() {
        val root = home("13700000301").root()
        val shown = root.texts()
        // Each expected text is also its assertion message, so a failure names the missing card.
        listOf("14℃", "寿光", "春季大棚管理直播答疑", "大棚番茄高产栽培", "番茄晚疫病的识别与防治", "春耕备耕全面展开")
            .forEach { assertTrue(it, it in shown) }

        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The picker's texts in order: its title, the three course types and the confirm button.
        assertEquals(listOf("选择你感兴趣的分类", "蔬菜种植", "果树栽培", "植物保护", "确定"), dialog.texts())
        dialog.tap("果树栽培")
        dialog.tap("确定")
        Screens.idleUntil { "苹果树整形修剪" in root.texts() && "果树栽培" in root.texts() }
        assertTrue("苹果树整形修剪" in root.texts() && "果树栽培" in root.texts())
        // The saved choice is read back from the backend: only type id 2, the one picked, is
        // marked selected.
        val types = CourseServiceImpl.get().getCourseType().compose(RequestTransformers.requestTransformer()).await()
        assertEquals(listOf("2"), types.filter { it.isSelect }.map { it.id })
        // a tick left with cancel is gone when the dialog opens again: only the saved type is ticked
        root.tap("选择")
        dialog.tap("蔬菜种植")
        dialog.tap("取消")
        root.tap("选择")
        // A type's tick is child 1 of the row two levels above its name; isShown tells whether it
        // is ticked.
        fun ticked(name: String) = (dialog.find(name)!!.parent.parent as ViewGroup).getChildAt(1).isShown
        assertEquals(listOf(false, true), listOf("蔬菜种植", "果树栽培").map { ticked(it) })
        // Tapping the type on the home card moves the main pager to page 1.
        root.tap("果树栽培")
        assertEquals(1, mainPager(root).currentItem)
    }

    @Test
    fun cardsOpenTheirScreens() {
        val activity = home("13700000302")
        ShadowDialog.getLatestDialog().dismiss()
        val root = activity.root()
        root.tap("大棚番茄高产栽培")
        assertEquals(CourseDetailsActivity::class.java.name, next())
        root.tap("春季大棚管理直播答疑")
        assertEquals(LiveCourseDetailActivity::class.java.name, next())
        root.tap("找专家")
        assertEquals(ConsultantActivity::class.java.name, next())
        root.tap("寿光")
        assertEquals(WeatherActivity::class.java.name, next())
        root.tap("番茄晚疫病的识别与防治")
        assertEquals(WikiDetailsActivity::class.java.name, next())
        root.tap("春耕备耕全面展开")
        assertEquals(NewDetailActivity::class.java.name, next())
        // The view with empty text, the search entry, opens HomeSearchActivity.
        root.tap("")
        assertEquals(HomeSearchActivity::class.java.name, next())
        // The banner's first clickable view opens course 1 in CourseDetailsActivity, with the id
        // in the data extra.
        clickable(root.findViewById(R.id.fly_banner)).tap()
        val banner = shadowOf(app).nextStartedActivity
        assertEquals(CourseDetailsActivity::class.java.name to "1", banner.component!!.className to banner.getStringExtra("data"))
        // The More links are counted in order: occurrences 0, 2 and 3 start the live, wiki and
        // news screens, while occurrence 1 only moves the main pager to page 1.
        listOf(LiveCourseActivity::class.java, WikiActivity::class.java, NewsCenterActivity::class.java).zip(listOf(0, 2, 3))
            .forEach { (host, nth) -> root.tap("更多", nth); assertEquals(host.name, next()) }
        root.tap("选择")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        root.tap("更多", 1)
        assertEquals(1, mainPager(root).currentItem)
    }

    /** Starts the activity [start] asks for, from a plain activity, as the system would. */
    private fun open(start: (Activity) -> Unit): Activity {
        // The bare activity only runs start; the intent it issued is built into the class it
        // names, so any activity works here.
        start(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun expertsWikiCollectAndSearch() {
        Screens.logIn("13700000303")
        val experts = open { ConsultantActivity.start(it) }.root()
        Screens.idleUntil { "果树顾问" in experts.texts() }
        assertTrue(experts.texts().containsAll(listOf("禾苗老师", "田园专家", "果树顾问")))

        val wiki = open { WikiDetailsActivity.launch(it, "1", "番茄", "") }.root()
        Screens.idleUntil { "番茄晚疫病的识别与防治" in wiki.texts() }
        wiki.tap("收藏")
        // The collect button is selected once the backend accepts, and the wiki detail read back
        // from the backend reports isLike for the same wiki.
        Screens.idleUntil { wiki.finds("收藏")[0].isSelected }
        assertTrue(wiki.finds("收藏")[0].isSelected)
        assertTrue(WikiServiceImpl.get().getKnowledgeDetail("1").compose(RequestTransformers.requestTransformer()).await().isLike == true)

        val search = open { HomeSearchActivity.start(it, SearchType.HOME.type) }
        // The keyword is set on the field and the search button tapped; both a course and a wiki
        // title must appear.
        search.findViewById<TextView>(R.id.et_keyword).text = "番茄"
        search.root().tap("搜索")
        Screens.idleUntil { "大棚番茄高产栽培" in search.root().texts() }
        assertTrue(search.root().texts().containsAll(listOf("大棚番茄高产栽培", "番茄晚疫病的识别与防治")))
    }

    @Test
    fun refreshesLeaveOneListPerCard() {
        val activity = home("13700000307")
        ShadowDialog.getLatestDialog().dismiss()
        val root = activity.root()
        val refresh = root.views().filterIsInstance<SmartRefreshLayout>().first()
        // Two refreshes, each between two-second looper idles, with a wait for the headline to
        // come back.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(refresh.autoRefresh())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            Screens.idleUntil { "春耕备耕全面展开" in root.texts() }
        }
        // The child count of each include_recycler container: none may hold more than one list and
        // at least three must hold exactly one, and each title must appear once, so refreshing
        // replaces a card's list rather than adding another.
        val slots = root.views().filter { it.id == R.id.include_recycler }.map { (it as ViewGroup).childCount }
        assertTrue(slots.toString(), slots.count { it == 1 } >= 3 && slots.all { it <= 1 })
        listOf("大棚番茄高产栽培", "番茄晚疫病的识别与防治", "春耕备耕全面展开").forEach { assertEquals(it, 1, root.texts().count { t -> t == it }) }
    }

    /** The address the first web view of [v] was told to load. */
    private fun loaded(v: View) = v.views().filterIsInstance<WebView>().firstNotNullOf { shadowOf(it).lastLoadedUrl }

    /**
     * Builds whatever activity was last started, from its intent; open without the start step.
     */
    private fun started(): Activity {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** 3.4: the fourth banner is a web address; it opens in the in-app browser, whose arrow closes it. */
    @Test
    fun aBannerOpensAWebPageInTheBrowser() {
        val root = home("13700000304").root()
        ShadowDialog.getLatestDialog().dismiss()
        val banner = root.findViewById<ViewGroup>(R.id.fly_banner).getChildAt(0) as ViewPager2
        // Jumps three places past the current banner without animation, to the banner the test
        // expects to hold a web address.
        banner.setCurrentItem(banner.currentItem + 3, false)
        Screens.idleUntil { true }
        clickable(root.findViewById(R.id.fly_banner)).tap()
        opensPageAndCloses("official_website.html", "智慧农服 Farm Helper")
    }

    /** The started screen loads the stand-in's web [page], which holds [text], and its arrow closes it. */
    private fun opensPageAndCloses(page: String, text: String) {
        // The screen is built from the last started intent, so this must run right after the tap
        // that started it.
        val screen = started()
        val url = loaded(screen.root())
        // The loaded address must be the backend's web page itself, and fetching it must return
        // the expected text.
        assertEquals(Screens.server.baseUrl() + "admin/webview/" + page, url)
        assertTrue(text in URL(url).readText())
        // The screen's first clickable view is its back arrow; clicking it must finish the
        // activity.
        clickable(screen.root()).performClick()
        assertTrue(screen.isFinishing)
    }

    /** 3.5: the weather row opens the forecast page of the place the home located, under a back arrow. */
    @Test
    fun theWeatherRowOpensThatPlacesForecast() {
        val root = home("13700000305").root()
        ShadowDialog.getLatestDialog().dismiss()
        root.tap("寿光")
        opensPageAndCloses("weather_forecast.html", "寿光 天气预报")
    }

    /** 3.7: the news centre has a tab per news type, each listing that type's news. */
    @Test
    fun browseNewsByCategory() {
        val news = open { NewsCenterActivity.start(it) }.root()
        Screens.idleUntil { "春耕备耕全面展开" in news.texts() }
        assertTrue(news.texts().containsAll(listOf("资讯中心", "农业新闻", "政策解读", "市场行情", "节水灌溉示范点开放参观")))
        // Before a tab is chosen only the first type's news is listed, so a market item is absent;
        // the market tab brings it in.
        assertFalse("本周蔬菜价格小幅回落" in news.texts())
        tab(news, "市场行情")
        Screens.idleUntil { "苹果收购价走势分析" in news.texts() }
        assertTrue("本周蔬菜价格小幅回落" in news.texts())
    }

    private fun tab(root: View, text: String) {
        // up climbs from the tab's label to its TabView, which takes the click.
        root.finds(text)[0].up { it is TabLayout.TabView }.performClick()
        Screens.idleUntil { true }
    }

    /** 3.8: a news article shows its web page. */
    @Test
    fun readANewsArticle() {
        val article = open { NewDetailActivity.launch(it, "2") }
        val url = loaded(article.root())
        assertEquals(Screens.server.baseUrl() + "admin/webview/information.html?id=2", url)
        assertTrue(URL(url).readText().let { "设施农业补贴申报指南" in it && "政策解读" in it })
        clickable(article.root()).performClick()
        assertTrue(article.isFinishing)
    }

    /**
     * The wiki titles these tests look for; shownWikis ignores every other text.
     */
    private val wikiTitles = listOf("番茄晚疫病的识别与防治", "黄瓜白粉病", "大棚番茄追肥要点", "苹果树冬季修剪", "有机肥的正确使用")

    /**
     * Keeps the page's texts that are wiki titles, in view order and with repeats.
     */
    private fun shownWikis(root: View) = root.texts().filter { it in wikiTitles }

    /** 3.9: the wiki filters by a type from the popup and by typed text; a text nothing matches shows the empty page, clear restores. */
    @Test
    fun browseTheWikiByTypeAndText() {
        val wiki = open { WikiActivity.start(it) }
        val root = wiki.root()
        Screens.idleUntil { shownWikis(root).size == 5 }
        root.tap("全部")
        // The type filter opens as a popup window, and its content view holds the type names.
        Screens.idleUntil { shadowOf(app).latestPopupWindow != null }
        shadowOf(app).latestPopupWindow.contentView.tap("施肥")
        Screens.idleUntil { shownWikis(root).size == 2 }
        // distinct keeps first appearances, so the type label comes before the two fertilizer
        // titles it filters to.
        assertEquals(listOf("施肥", "大棚番茄追肥要点", "有机肥的正确使用"), root.texts().filter { it == "施肥" || it in wikiTitles }.distinct())
        val search = wiki.findViewById<TextView>(R.id.et_search)
        search.text = "香蕉"
        // onEditorAction with the search action runs the same search as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.idleUntil { "没有找到相关内容" in root.texts() }
        assertEquals(emptyList<String>(), shownWikis(root))
        search.text = "番茄"
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.idleUntil { shownWikis(root).size == 1 }
        assertEquals(listOf("大棚番茄追肥要点"), shownWikis(root))
    }

    /** 3.10: holding the mic fills the wiki search with what was said; silence asks to say it again. */
    @Test
    fun searchTheWikiByVoice() {
        // the user has let the app record audio, as on a device
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val wiki = open { WikiActivity.start(it) }
        val mic = wiki.findViewById<View>(R.id.iv_voice_record)
        // hold presses the mic with ACTION_DOWN, then ends with the given action; each event is
        // made at time 0 and position 0,0.
        fun hold(end: Int = MotionEvent.ACTION_UP) = listOf(MotionEvent.ACTION_DOWN, end)
            .forEach { mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        // Voice search needs the recognizer secret from ConfigStore; the wait also lets all five
        // wikis load, so the later narrowing to one is visible.
        Screens.idleUntil { ConfigStore.get("tencent_secret") != null && shownWikis(wiki.root()).size == 5 }
        hold()
        assertEquals("没有听清，请再说一遍", ShadowToast.getTextOfLatestToast())
        // a press the parent takes over (ACTION_CANCEL) ends the recording too
        ShadowToast.reset()
        hold(MotionEvent.ACTION_CANCEL)
        assertEquals("没有听清，请再说一遍", ShadowToast.getTextOfLatestToast())
        // The heard phrase is reset in finally so later holds hear nothing; its trailing full stop
        // must not reach the search field.
        QCloudOneSentenceRecognizer.setHeardPhrase("黄瓜。")
        try { hold() } finally { QCloudOneSentenceRecognizer.setHeardPhrase(null) }
        val search = wiki.findViewById<TextView>(R.id.et_search)
        Screens.idleUntil { search.text.isNotEmpty() }
        assertEquals("黄瓜", search.text.toString())
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.idleUntil { shownWikis(wiki.root()).size == 1 }
        assertEquals(listOf("黄瓜白粉病"), shownWikis(wiki.root()))
    }

    /** 3.6: a search from the classroom shows its course results first, other tabs their kinds; a blank keyword searches nothing; clear empties it. */
    @Test
    fun searchOpensOnTheCallersTabAndSwitchesTabs() {
        val search = open { HomeSearchActivity.start(it, SearchType.COURSE.type) }
        val root = search.root()
        val field = search.findViewById<TextView>(R.id.et_keyword)
        // A keyword of two spaces starts no search, so the result tabs, with the wiki tab's label,
        // never appear.
        field.text = "  "
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertFalse("百科" in root.texts())
        field.text = "番茄"
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val pager = mainPager(root)
        // Reads the texts of the page now shown, through the RecyclerView that ViewPager2 holds as
        // its first child.
        fun page() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.texts()
        // Started with the course type, the results open on page 1, the course results.
        Screens.idleUntil { pager.currentItem == 1 && "大棚番茄高产栽培" in page() }
        assertEquals(listOf("大棚番茄高产栽培"), page().filter { "番茄" in it })
        tab(root, "百科")
        Screens.idleUntil { "大棚番茄追肥要点" in page() }
        assertEquals(listOf("番茄晚疫病的识别与防治", "大棚番茄追肥要点"), page().filter { it in wikiTitles })
        (field.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(field) + 1) }.performClick()
        Screens.idleUntil { true }
        // The view right after the field in its parent, clicked above, is the clear button, and
        // the field is empty afterwards.
        assertEquals("", field.text.toString())
    }

    /** 3.6: the moment results load their next page at the end of the list. */
    @Test
    fun momentResultsLoadTheNextPage() {
        Screens.logIn("13700000308")
        val community = RetrofitHolder.retrofit.create(CommunityApi::class.java)
        // Twelve moments containing the keyword are posted through the community API first, each
        // awaited so all exist before the search.
        repeat(12) { community.releaseDynamic(DynamicRequest(1, "蓝莓棚 $it")).compose(RequestTransformers.handleResponse()).await() }
        val search = open { HomeSearchActivity.start(it, SearchType.DYNAMIC.type) }
        val field = search.findViewById<TextView>(R.id.et_keyword)
        field.text = "蓝莓棚"
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        fun moments() = search.root().model<PageSearchMomentVModel>()!!
        // The moment results are page 4 of the search pager: 11 rows before loading more, 13
        // after.
        Screens.idleUntil { mainPager(search.root()).currentItem == 4 && moments().adapter.itemCount == 11 }
        assertTrue(moments().smartRefresh.autoLoadMore())
        Screens.idleUntil { moments().adapter.itemCount == 13 }
        assertEquals(13, moments().adapter.itemCount)
    }

    @Test
    fun theWeatherRowHasAnIcon() {
        // The weather row's ImageView must end up with a BitmapDrawable holding a bitmap once the
        // icon loads.
        val icon = home("13700000306").findViewById<ImageView>(R.id.iv_icon)
        Screens.idleUntil { (icon.drawable as? BitmapDrawable)?.bitmap != null }
        assertNotNull((icon.drawable as BitmapDrawable).bitmap)
    }
}
