// Stand-in for the haibin CalendarView library (com.haibin.calendarview), not the library itself.
// CalendarView: a FrameLayout holding one MonthView that shows one month (years 1900-2099). It
// keeps the shown month, the selected day (today at first) and the scheme (marked) days, and
// calls its listeners. The app calls:
//   scrollToCalendar(year, month, day)  select that day and show its month (onCalendarSelect
//                                       with isClick false; onMonthChange if the month changes;
//                                       an invalid or out-of-range date gives
//                                       onCalendarOutOfRange and changes nothing)
//   clearSchemeDate()                   remove all scheme marks
//   addSchemeDate(calendar)             mark that day (scheme)
//   scrollToNext() / scrollToPre()      show the next / previous month (onMonthChange)
// A tap on a day selects it (onCalendarSelect with isClick true); a horizontal swipe changes the
// month. The month view class comes from the layout attribute month_view (full class name of a
// MonthView subclass with a (Context) constructor, declared by the app as
// <attr name="month_view" format="string"/>); without it DefaultMonthView draws the month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

public class CalendarView extends FrameLayout {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final MonthView monthView;
    private final Set<Calendar> schemes = new HashSet<>();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        monthView = createMonthView(context, monthViewClassName(attrs));
        monthView.host = this;
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // ---- members the app uses --------------------------------------------------------------------

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    /** A copy of the selected day. */
    public Calendar getSelectedCalendar() {
        return selected.copy();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    /** Selects year-month-day and shows its month (see the file comment). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = Calendar.of(year, month, day);
        if (!isValid(year, month, day)) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        selected = target;
        showMonth(year, month);
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(target.copy(), false);
        }
    }

    /** Removes every scheme mark. */
    public void clearSchemeDate() {
        schemes.clear();
        monthView.invalidate();
    }

    /** Marks the day of the calendar (scheme). */
    public void addSchemeDate(Calendar calendar) {
        if (calendar != null && isValid(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
            schemes.add(calendar.copy());
            monthView.invalidate();
        }
    }

    /** Shows the next month. */
    public void scrollToNext() {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (year <= MAX_YEAR) {
            showMonth(year, month);
        }
    }

    /** Shows the previous month. */
    public void scrollToPre() {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (year >= MIN_YEAR) {
            showMonth(year, month);
        }
    }

    // ---- used by MonthView -----------------------------------------------------------------------

    int shownYear() {
        return shownYear;
    }

    int shownMonth() {
        return shownMonth;
    }

    boolean hasScheme(Calendar calendar) {
        return schemes.contains(calendar);
    }

    boolean isSelected(Calendar calendar) {
        return selected.equals(calendar);
    }

    void dayTapped(Calendar calendar) {
        selected = calendar.copy();
        monthView.invalidate();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar.copy(), true);
        }
    }

    static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    // ---- internals ---------------------------------------------------------------------------------

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private static boolean isValid(int year, int month, int day) {
        return year >= MIN_YEAR && year <= MAX_YEAR && month >= 1 && month <= 12
                && day >= 1 && day <= daysInMonth(year, month);
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static String monthViewClassName(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int n = 0; n < attrs.getAttributeCount(); n++) {
            if ("month_view".equals(attrs.getAttributeName(n))) {
                String value = attrs.getAttributeValue(n);
                return value == null || value.trim().isEmpty() ? null : value.trim();
            }
        }
        return null;
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className == null) {
            return new DefaultMonthView(context);
        }
        try {
            Class<?> type = Class.forName(className);
            Constructor<?> constructor = type.getConstructor(Context.class);
            return (MonthView) constructor.newInstance(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("month_view " + className
                    + " is not a MonthView with a public (Context) constructor", e);
        }
    }
}
