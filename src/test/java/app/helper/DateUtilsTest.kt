/*
 * Exercises the date helpers under Robolectric so that string resources resolve. It covers
 * timestamps in either unit, the five-minute gap check, zero-padding of date strings, month
 * lengths under the leap-year rules, and duration and relative-day texts. Expected texts are built
 * from the same resources the helpers use, so the assertions hold whatever the wording is.
 */
package app.helper

import android.app.Application
import com.ixvevex.app.dev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun timestampsInSecondsAndMilliseconds() {
        // The same instant in seconds and in milliseconds gives one date, so the helper accepts
        // either unit.
        assertEquals(DateUtils.toDate(1_700_000_000L), DateUtils.toDate(1_700_000_000_000L))
        // five minutes apart, in the unit of the first value
        assertFalse(DateUtils.isTimeGapExceeded(1_700_000_000_000L, 1_700_000_300_000L))
        assertTrue(DateUtils.isTimeGapExceeded(1_700_000_000_000L, 1_700_000_300_001L))
        // 301 seconds is one past the five-minute limit, and here the later value comes first, so
        // argument order does not matter.
        assertTrue(DateUtils.isTimeGapExceeded(1_700_000_301L, 1_700_000_000L))
        assertEquals("2024-01-05", DateUtils.reformatDate("2024-1-5"))
        assertEquals("", DateUtils.formatDate(null))
    }

    @Test
    fun calendarEdges() {
        assertEquals(29, DateUtils.daysInMonth(2024, 2))
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        assertEquals(28, DateUtils.daysInMonth(1900, 2))
        assertEquals(29, DateUtils.daysInMonth(2000, 2))
        assertEquals(30, DateUtils.daysInMonth(2023, 11))
        assertEquals(31, DateUtils.daysInMonth(2023, 12))
    }

    @Test
    fun durationsAndRelativeDays() {
        val day = context.getString(R.string.str_day_day, 1)
        val hour = context.getString(R.string.str_hours, 1)
        val second = context.getString(R.string.str_second, 1)
        // 90001 seconds is 86400 (one day) plus 3600 (one hour) plus 1 second, and the zero
        // minutes are left out of the text.
        assertEquals(day + hour + second, DateUtils.formatDuration(90001, context))
        assertEquals(context.getString(R.string.str_second, 0), DateUtils.formatDuration(0, context))
        // 3723000 ms is 3723 s, that is 1 h 2 min 3 s, each part padded to two digits.
        assertEquals("01:02:03", DateUtils.formatClockTime(3_723_000, context))
        assertEquals(context.getString(R.string.str_course_time, "00:01:05"), DateUtils.formatCourseTime(65, context))

        val now = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 7) }
        assertEquals(context.getString(R.string.str_now_day) + " 09:07", DateUtils.formatRelativeTime(now.timeInMillis, context))
        assertEquals(context.getString(R.string.str_now_day), DateUtils.formatDayLabel(now.timeInMillis, context))
        assertEquals("42", DateUtils.formatRelativeTime(42, context))
    }
}
