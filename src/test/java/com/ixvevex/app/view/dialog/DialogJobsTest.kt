package com.ixvevex.app.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
import java.net.URL
import java.util.Calendar

/** The shared dialogs' jobs: share sheet, prompts, notice, date-time picker. */
@RunWith(RobolectricTestRunner::class)
class DialogJobsTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        Screens.attach()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun shareAWikiToMoments() {
        Screens.logIn("13700000501")
        WikiDetailsActivity.launch(host, "3", "大棚番茄追肥要点", "")
        val page = Robolectric.buildActivity(WikiDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Screens.idleUntil { page.window.decorView.model<WikiDetailFooterVModel>() != null }
        page.window.decorView.model<WikiDetailFooterVModel>()!!.onShareClick(page.window.decorView)
        val sheet = ShadowDialog.getLatestDialog()
        val before = StandInWXAPI.sentRequests().lastOrNull()
        sheet.text(host.getString(R.string.str_share_moments)).performClick()
        Screens.idleUntil { StandInWXAPI.sentRequests().lastOrNull() !== before }
        val sent = StandInWXAPI.sentRequests().last() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene)
        assertTrue((sent.message.mediaObject as WXWebpageObject).webpageUrl.endsWith("knowledge_share.html?id=3"))

        Robolectric.buildActivity(WXEntryActivity::class.java, StandInWXAPI.lastResponseIntent()).setup()
        val shared = URL(Screens.server.baseUrl() + "admin/webview/knowledge_share.html?id=3")
        Screens.idleUntil { "分享 1" in shared.readText() }
        assertTrue("分享 1" in shared.readText())
        assertFalse(sheet.isShowing)
    }

    @Test
    fun confirmOrCancelAPrompt() {
        var confirmed = 0
        CenterPromptDialog.showLogoutPrompt(host) { confirmed++ }
        var prompt = ShadowDialog.getLatestDialog()
        assertEquals("确定要退出登录吗？", prompt.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        prompt.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(prompt.isShowing)
        assertEquals(0, confirmed)

        CenterPromptDialog.showUpdatePrompt(host) { confirmed++ }
        prompt = ShadowDialog.getLatestDialog()
        assertEquals(host.getString(R.string.str_upadate_version), prompt.findViewById<TextView>(R.id.tv_confirm)!!.text.toString())
        prompt.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertFalse(prompt.isShowing)
        assertEquals(1, confirmed)
    }

    @Test
    fun readANoticeAndConfirm() {
        var confirmed = false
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
        val opened = Calendar.getInstance()
        picker.show()
        Screens.idleUntil { picker.wheels().size == 5 }
        val (year, month, day) = picker.wheels()
        year.currentItem = 2020 - 1900
        year.o()
        month.currentItem = 1
        month.o()
        assertEquals(29, day.adapter!!.itemsCount)
        day.currentItem = 28
        picker.window!!.decorView.views().filterIsInstance<TabLayout>().first().getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (hour, minute) = picker.wheels().drop(3)
        val now = listOf(opened, Calendar.getInstance())
        assertTrue(hour.adapter!!.getItem(hour.currentItem) in now.map { host.getString(R.string.str_hour_value, it[Calendar.HOUR_OF_DAY]) })
        assertTrue(minute.adapter!!.getItem(minute.currentItem) in now.map { host.getString(R.string.str_minute_value, it[Calendar.MINUTE]) })
        hour.currentItem = 0
        minute.currentItem = 0
        picker.text(host.getString(R.string.str_sure)).performClick()

        val expected = Calendar.getInstance().apply { clear(); set(2020, Calendar.FEBRUARY, 29, 0, 0) }
        assertEquals(expected.time, picked!!.time)
        assertFalse(picker.isShowing)
    }

    private fun Dialog.wheels() = window!!.decorView.views().filterIsInstance<WheelView>()

    private fun Dialog.text(text: String) = window!!.decorView.views().filterIsInstance<TextView>().first { it.text.toString() == text }

    private fun View.views(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).views() } else emptyList()

    private inline fun <reified T> View.model(): T? = views().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
        .map { it.javaClass.getMethod("getData").invoke(it) }.filterIsInstance<T>().firstOrNull()
}
