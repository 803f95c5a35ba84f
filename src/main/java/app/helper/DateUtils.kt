/*
 * Formats timestamps and durations into display strings, using shared SimpleDateFormat instances
 * pinned to Locale.US and the device's current Calendar date. toDate treats 13-digit values as
 * milliseconds and all other lengths as seconds, so every formatter accepts both. The relative
 * formatters render the date, cut year, month and day back out at fixed offsets, and compare them
 * with getNowYear, getNowMonth and getNowDay to choose a localized label from Context resources.
 * The duration helpers split a count into hours, minutes and seconds and then pad or localize each
 * part.
 */
package app.helper

import android.content.Context
import com.ixvevex.app.dev.R
import date.DateMath
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val yearMonthFormat = SimpleDateFormat("yyyy-MM", Locale.US)
    val parseDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val dateMinuteFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    /**
     * For a 13- or 10-digit timestamp in the current month, returns str_yesterday or str_now_day
     * plus HH:mm, and otherwise "yyyy-MM-dd HH:mm". Any other digit count returns the number as
     * text. Example: at noon on the 15th, a timestamp from the 14th at 09:05 yields the
     * str_yesterday text followed by " 09:05".
     */
    fun formatRelativeTime(l: Long, context: Context): String {
        return if (l.toString().length == 13 || l.toString().length == 10) {
            val dateTime = dateTimeFormat.format(toDate(l))
            // Offsets 0-4, 5-7 and 8-10 match the "yyyy-MM-dd HH:mm:ss" layout, and the time is
            // later cut from 11-13 and 14-16.
            val year = dateTime.substring(0, 4).toInt()
            val month = dateTime.substring(5, 7).toInt()
            val day = dateTime.substring(8, 10).toInt()
            if (getNowYear() == year && month == getNowMonth()) {
                val dayString: String?
                if (getNowDay() - day == 1) {
                    dayString = context.getString(R.string.str_yesterday)
                } else if (day != getNowDay()) {
                    dayString = null
                } else {
                    dayString = context.getString(R.string.str_now_day)
                }
                if (dayString == null) {
                    dateMinuteFormat.format(toDate(l))
                } else {
                    dayString + " " + dateTime.substring(11, 13) + ":" + dateTime.substring(14, 16)
                }
            } else {
                dateMinuteFormat.format(toDate(l))
            }
        } else l.toString()
    }

    /**
     * Within the current year, returns str_yesterday for the previous day of this month, a space
     * plus HH:mm for today, and otherwise month and day through str_mine_month and str_mine_day.
     * Other years get "yyyy-MM-dd". A value that is neither 13 nor 10 digits yields the current
     * clock time as HH:mm.
     */
    fun formatFriendlyDate(l: Long, context: Context): String {
        return if (l.toString().length == 13 || l.toString().length == 10) {
            val dateTime = dateTimeFormat.format(toDate(l))
            val year = dateTime.substring(0, 4).toInt()
            val month = dateTime.substring(5, 7).toInt()
            val day = dateTime.substring(8, 10).toInt()
            if (getNowYear() == year) {
                if (month == getNowMonth() && getNowDay() - day == 1) {
                    context.getString(R.string.str_yesterday)
                } else if (month == getNowMonth() && day == getNowDay()) {
                    " " + dateTime.substring(11, 13) + ":" + dateTime.substring(14, 16)
                } else {
                    if (getNowYear() != year) {
                        dateFormat.format(toDate(l))
                    } else {
                        context.getString(R.string.str_mine_month, month) +
                                context.getString(R.string.str_mine_day, day)
                    }
                }
            } else {
                dateFormat.format(toDate(l))
            }
        } else "${getNowHour().pad}:${getNowMinute().pad}"
    }

    // Two-digit form; zero and negative values become "00".
    private val Int.pad: String
        get() = let { if (this > 0) if (it < 10) "0$it" else it.toString() else "00" }

    // 13 digits are milliseconds, anything else is taken as seconds.
    fun toDate(ts: Long): Date {
        // Example: 1700000000 has 10 digits and is multiplied by 1000, while 1700000000000 has 13
        // digits and is used as is.
        return if (ts.toString().length == 13) Date(ts) else Date(ts * 1000)
    }

    /**
     * Parses and re-formats with the same "yyyy-MM-dd" pattern, so single-digit month or day
     * fields come back zero-padded. Empty input returns "", and unparseable text makes parse throw
     * ParseException.
     */
    fun reformatDate(str: String): String {
        if (str.length == 0) {
            return ""
        }
        val date = parseDateFormat.parse(str)
        return if (date == null) "" else parseDateFormat.format(date) ?: ""
    }

    // True when the two timestamps are more than five minutes apart.
    fun isTimeGapExceeded(l: Long, l1: Long): Boolean {
        // The limit follows the digit count of l only: 300000 for 13 digits, else 300. Example:
        // 1700000000000 against 1700000300001 differs by 300001, which gives true.
        return if (l == l1) false else {
            val l2 = if (l > l1) l - l1 else l1 - l
            l2 > if (timestampLength(l) == 13) 300000 else 300
        }
    }

    fun formatDate(l: Long?): String {
        return if (l == null) "" else dateFormat.format(toDate(l))
    }

    fun formatDateTime(l: Long?): String {
        return if (l == null) "" else dateTimeFormat.format(toDate(l))
    }

    fun formatDateMinute(l: Long?): String {
        return if (l == null) "" else dateMinuteFormat.format(toDate(l))
    }

    fun formatYearMonth(l: Long?): String {
        return if (l == null) "" else yearMonthFormat.format(toDate(l))
    }

    /**
     * The month is 1-based. Every value other than 2, 4, 6, 9 and 11, including out-of-range ones,
     * returns 31.
     */
    fun daysInMonth(year: Int, month: Int): Int {
        return if (2 == month) {
            if (DateMath.isLeapYear(year)) 29 else 28
        } else if (4 == month ||
            6 == month
            || 9 == month
            || 11 == month
        ) 30 else 31
    }

    private fun timestampLength(timestamp: Long): Int {
        return timestamp.toString().length
    }

    fun getNowDay(): Int {
        return Calendar.getInstance()[Calendar.DAY_OF_MONTH]
    }

    fun getNowHour(): Int {
        return Calendar.getInstance()[Calendar.HOUR_OF_DAY]
    }

    fun getNowMinute(): Int {
        return Calendar.getInstance()[Calendar.MINUTE]
    }

    /**
     * Calendar.MONTH counts from zero, so 1 is added to match the 1-12 months parsed from
     * formatted strings.
     */
    fun getNowMonth(): Int {
        return Calendar.getInstance()[Calendar.MONTH] + 1
    }

    fun getNowYear(): Int {
        return Calendar.getInstance()[Calendar.YEAR]
    }

    /**
     * Returns "yyyy-MM-dd", replaced by str_yesterday or str_now_day when the date is the previous
     * day or today in the current month. Other digit counts return the number as text.
     */
    fun formatDayLabel(l: Long, context: Context): String {
        if (l.toString().length == 13 || l.toString().length == 10) {
            var label = dateFormat.format(toDate(l))
            val year = label.substring(0, 4).toInt()
            val month = label.substring(5, 7).toInt()
            val day = label.substring(8, label.length).toInt()
            if (getNowYear() == year && month == getNowMonth()) {
                if (getNowDay() - day == 1) {
                    label = context.getString(R.string.str_yesterday)
                } else if (day == getNowDay()) {
                    label = context.getString(R.string.str_now_day)
                }
            }
            return label
        }
        return l.toString()
    }

    /**
     * Splits seconds into days, hours, minutes and seconds and appends only the parts above zero,
     * in that order. Example: 90061 gives 1 day, 1 hour, 1 minute and 1 second. A value of 0 or
     * below falls back to str_second with 0.
     */
    fun formatDuration(remain: Int, context: Context): String {
        val day = remain / 86400
        var dayString: String?
        if (day > 0) {
            dayString = context.getString(R.string.str_day_day, day)
        } else dayString = ""
        val hour = remain % 86400 / 3600
        val hourString: String?
        if (hour > 0) {
            hourString = context.getString(R.string.str_hours, hour)
        } else hourString = ""
        val minute = remain % 3600 / 60
        val minuteString: String?
        if (minute > 0) {
            minuteString = context.getString(R.string.str_min, minute)
        } else minuteString = ""
        val second = remain % 60
        val secondString: String?
        if (second > 0) {
            secondString = context.getString(R.string.str_second, second)
        } else secondString = ""
        val writer = StringBuilder()

        if (!dayString.isNullOrEmpty()) {
            writer.append(dayString)
        }
        if (!hourString.isNullOrEmpty()) {
            writer.append(hourString)
        }
        if (!minuteString.isNullOrEmpty()) {
            writer.append(minuteString)
        }
        if (!secondString.isNullOrEmpty()) {
            writer.append(secondString)
        }

        var str = writer.toString()
        if (str.isEmpty()) {
            str = context.getString(R.string.str_second, 0)
        }
        return str
    }

    /**
     * Takes milliseconds and drops the sub-second remainder, with no cap on hours. Example:
     * 3725000 becomes 3725 s, which prints as 01:02:05.
     */
    fun formatClockTime(remain: Int, context: Context): String {
        val remainInt = remain / 1000
        val hours = remainInt / 3600
        val restSeconds = remainInt - 3600 * hours
        val minutes = restSeconds / 60
        val seconds = restSeconds - 60 * minutes
        val h: String = hours.pad
        val m: String = minutes.pad
        val s: String = seconds.pad
        return "$h:$m:$s"
    }

    /**
     * Uses the same split as formatClockTime but starts from seconds, and wraps the result in
     * str_course_time. Example: 59 becomes "00:00:59".
     */
    fun formatCourseTime(remain: Int, context: Context): String {
        val hours = remain / 3600
        val restSeconds = remain - 3600 * hours
        val minutes = restSeconds / 60
        val seconds = restSeconds - 60 * minutes
        val h: String = hours.pad
        val m: String = minutes.pad
        val s: String = seconds.pad
        return context.getString(R.string.str_course_time, "$h:$m:$s")
    }
}
