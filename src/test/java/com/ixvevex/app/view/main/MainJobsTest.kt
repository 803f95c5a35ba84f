/*
 * Checks the main launcher's tab bar for a logged-in account: the five tab titles, the calendar
 * tab hidden until the user holds the farmer identity, tab clicks driving the pager, and the
 * profile prompt started at launch. startMain builds MainActivity, waits for the activity it
 * starts, and returns the first TabLayout and ViewPager2 in its view tree. The test calls it
 * twice, once before and once after a farmer audit is submitted and passed on the test server.
 */
package com.ixvevex.app.view.main

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.PerfectInformationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.first
import testing.root
import testing.await

/** The launcher: five bottom tabs, the plant-calendar tab only for a farmer. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {

    private fun startMain(): Pair<TabLayout, ViewPager2> {
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().root()
        // Waits until some activity has been started, here the profile prompt, so the caller can
        // read it from the queue.
        Screens.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return root.first<TabLayout>()!! to root.first<ViewPager2>()!!
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun launcherShowsFiveTabsAndTheCalendarOnlyForAFarmer() {
        // Attached inside the test because this class has no @Before; tearDown still detaches
        // after it.
        Screens.attach()
        val phone = "13900000101"
        Screens.logIn(phone)
        val (tabs, pager) = startMain()
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.first<TextView>()!!.text.toString() }
        assertEquals(listOf("首页", "在线课堂", "知识圈", "种植日历", "我的"), titles)
        // Tab 3 is the calendar, which is not shown for a user without the farmer identity.
        assertFalse(tabs.getTabAt(3)!!.view.isShown)
        // an empty birthday asks for the profile
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PerfectInformationActivity::class.java.name, next.component!!.className)
        // Clicking the tab's view moves the pager to the same index, 4.
        tabs.getTabAt(4)!!.view.performClick()
        assertEquals(4, pager.currentItem)

        // the back office passes a farmer audit: the next start shows the calendar tab
        Screens.submitAudit(phone, AuthAuditRequest("110101199001011234", "b.png", "f.png", "Li", listOf("farmer")))
        Screens.server.reviewAuthAudit(phone, listOf("farmer"), null)
        val (farmerTabs, _) = startMain()
        // The identity reaches LocalUser only after the second launch has started, so the
        // visibility check waits for it.
        Screens.idleUntil { LocalUser.get().data.identity?.contains("farmer") == true }
        assertTrue(farmerTabs.getTabAt(3)!!.view.isShown)
    }
}
