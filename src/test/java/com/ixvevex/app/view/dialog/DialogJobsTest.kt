/*
 * Opens the app's shared dialogs under Robolectric from a bare host activity and checks what each
 * does. The share sheet sends a WeChat moments request and, once the reply arrives, the share is
 * counted. The prompts run their callback on confirm and not on cancel. The notice shows its text
 * and calls back on confirm. The date-time picker returns the date and time set on its wheels.
 * Dialogs are reached through ShadowDialog.getLatestDialog and their decor views, and
 * Screens.attach and detach bracket every test.
 */
package com.ixvevex.app.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.CenterPromptDialog
import com.contrarywind.view.WheelView
import com.google.android.material.tabs.TabLayout
import com.ixvevex.app.dev.R
import com.ixvevex.app.dev.wxapi.WXEntryActivity
import com.ixvevex.app.view.calendar.DateTimePickerDialog
import com.ixvevex.app.view.home.WikiDetailsActivity
import com.ixvevex.app.view.mine.dialog.DialogAuthentication
import com.ixvevex.app.viewmodel.home.WikiDetailFooterVModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Screens
import testing.find
import testing.first
import testing.model
import testing.root
import testing.views
import java.net.URL
import java.util.Calendar

/** The shared dialogs' jobs: share sheet, prompts, notice, date-time picker. */
@RunWith(RobolectricTestRunner::class)
class DialogJobsTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        Screens.attach()
        // A fresh plain activity per test, used as the context for dialogs and as the starter of
        // the wiki details screen.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun shareAWikiToMoments() {
        Screens.logIn("13700000501")
        // launch records the start intent on host; it is read back through host's shadow to build
        // the details page.
        WikiDetailsActivity.launch(host, "3", "大棚番茄追肥要点", "")
        val page = Robolectric.buildActivity(WikiDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Screens.idleUntil { page.root().model<WikiDetailFooterVModel>() != null }
        page.root().model<WikiDetailFooterVModel>()!!.onShareClick(page.root())
        val sheet = ShadowDialog.getLatestDialog()
        // The last request before the tap is kept so the wait can notice, by identity, a newly
        // sent one.
        val before = StandInWXAPI.sentRequests().lastOrNull()
        sheet.window!!.decorView.find(host.getString(R.string.str_share_moments))!!.performClick()
        Screens.idleUntil { StandInWXAPI.sentRequests().lastOrNull() !== before }
        val sent = StandInWXAPI.sentRequests().last() as SendMessageToWX.Req
        // WXSceneTimeline is the moments scene; the link must end with the wiki share page for id
        // 3.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene)
        assertTrue((sent.message.mediaObject as WXWebpageObject).webpageUrl.endsWith("knowledge_share.html?id=3"))

        // Feeding WeChat's reply to WXEntryActivity completes the share: the share page's counter
        // reaches 1 and the sheet must be closed.
        Robolectric.buildActivity(WXEntryActivity::class.java, StandInWXAPI.lastResponseIntent()).setup()
        val shared = URL(Screens.server.baseUrl() + "admin/webview/knowledge_share.html?id=3")
        Screens.idleUntil { "分享 1" in shared.readText() }
        assertTrue("分享 1" in shared.readText())
        assertFalse(sheet.isShowing)
    }

    @Test
    fun confirmOrCancelAPrompt() {
        // One counter spans both prompts: it stays 0 after the logout prompt is cancelled and
        // becomes 1 after the update prompt is confirmed.
        var confirmed = 0
        CenterPromptDialog.showLogoutPrompt(host) { confirmed++ }
        var prompt = ShadowDialog.getLatestDialog()
        assertEquals("确定要退出登录吗？", prompt.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        prompt.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(prompt.isShowing)
        assertEquals(0, confirmed)

        CenterPromptDialog.showUpdatePrompt(host) { confirmed++ }
        prompt = ShadowDialog.getLatestDialog()
        // The update prompt's confirm button carries the update-version label.
        assertEquals(host.getString(R.string.str_upadate_version), prompt.findViewById<TextView>(R.id.tv_confirm)!!.text.toString())
        prompt.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertFalse(prompt.isShowing)
        assertEquals(1, confirmed)
    }

    @Test
    fun readANoticeAndConfirm() {
        var confirmed = false
        // The text given to the constructor is what the dialog shows, and confirm both calls back
        // and dismisses it.
        val notice = DialogAuthentication(host, "认证成功") { confirmed = true }
        notice.show()
        assertEquals("认证成功", notice.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        notice.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue(confirmed && !notice.isShowing)
    }

    @Test
    fun pickADateAndATime() {
        var picked: Calendar? = null
        val picker = DateTimePickerDialog(host) { picked = it }
        // Taken before the dialog opens; with the time read after, it brackets the moment the time
        // wheels were filled, so an hour or minute ending in between does not fail the test.
        val opened = Calendar.getInstance()
        picker.show()
        // In view-tree order the first three wheels are year, month and day, and the last two,
        // hour and minute, are used after the time tab is selected.
        Screens.idleUntil { picker.wheels().size == 5 }
        val (year, month, day) = picker.wheels()
        // Year index 2020 - 1900 = 120 picks 2020, so the year list starts at 1900; month index 1
        // is February.
        year.currentItem = 2020 - 1900
        // onItemSelected runs after each change, so the month and day wheels are checked only
        // after the picker has reacted to it.
        year.onItemSelected()
        month.currentItem = 1
        month.onItemSelected()
        // February 2020 is in a leap year, so the day wheel holds 29 items and index 28 is the
        // 29th.
        assertEquals(29, day.adapter!!.itemsCount)
        day.currentItem = 28
        picker.window!!.decorView.first<TabLayout>()!!.getTabAt(1)!!.view.performClick()
        // Idling the main looper lets the tab switch finish before the time wheels are read.
        shadowOf(Looper.getMainLooper()).idle()
        val (hour, minute) = picker.wheels().drop(3)
        val now = listOf(opened, Calendar.getInstance())
        assertTrue(hour.adapter!!.getItem(hour.currentItem) in now.map { host.getString(R.string.str_hour_value, it[Calendar.HOUR_OF_DAY]) })
        assertTrue(minute.adapter!!.getItem(minute.currentItem) in now.map { host.getString(R.string.str_minute_value, it[Calendar.MINUTE]) })
        // Index 0 on both wheels gives midnight; the expected Calendar is cleared first, so its
        // seconds and milliseconds are zero as well.
        hour.currentItem = 0
        minute.currentItem = 0
        picker.window!!.decorView.find(host.getString(R.string.str_sure))!!.performClick()

        val expected = Calendar.getInstance().apply { clear(); set(2020, Calendar.FEBRUARY, 29, 0, 0) }
        assertEquals(expected.time, picked!!.time)
        assertFalse(picker.isShowing)
    }

    /**
     * Every WheelView under the dialog's decor view, in view-tree order.
     */
    private fun Dialog.wheels() = window!!.decorView.views().filterIsInstance<WheelView>()

}
