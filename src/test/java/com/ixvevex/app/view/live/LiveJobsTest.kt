package com.ixvevex.app.view.live

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Screens

/** Jobs 8.1-8.5: the live course list and the live room (player, playback, chat, introduction). */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Screens.attach()
    }

    @Test
    fun browseLiveCoursesRefreshLoadMoreAndOpenOne() {
        Screens.logIn("13800138801")
        val activity = Robolectric.buildActivity(LiveCourseActivity::class.java, Intent(app, LiveCourseActivity::class.java)).setup().get()
        val vm = activity.viewModel
        Screens.idleUntil { vm.adapter.size == 3 }
        assertEquals(listOf("【直播】春季大棚管理直播答疑", "【直播】果树花期管理", "【回放】冬季病虫害防治回放"),
            (0 until 3).map { (vm.adapter[it] as ItemLiveCourseVModel).title.get() })
        assertTrue(texts(vm.recyclerView).contains("【直播】春季大棚管理直播答疑"))

        vm.pageHelper.setPageSize(2)
        vm.onRefresh(vm.smartRefresh)
        Screens.idleUntil { vm.adapter.size == 2 }
        assertEquals(2, vm.adapter.size)
        vm.onLoadMore(vm.smartRefresh)
        Screens.idleUntil { vm.adapter.size == 3 }
        assertEquals("【回放】冬季病虫害防治回放", (vm.adapter[2] as ItemLiveCourseVModel).title.get())
        assertTrue(vm.pageHelper.isLastPage)

        vm.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LiveCourseDetailActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("data"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
