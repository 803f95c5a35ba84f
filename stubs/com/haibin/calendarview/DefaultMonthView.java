// Stand-in for the haibin CalendarView library (com.haibin.calendarview), not the library itself.
// DefaultMonthView (stand-in class): the month view a CalendarView uses when its layout names
// none: a dot under scheme days, a filled circle behind the selected day, centred day numbers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

final class DefaultMonthView extends MonthView {
    DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected void v(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + q / 2f, y + p * 0.85f, p / 20f, h);
    }

    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2f, y + p / 2f, Math.min(q, p) * 0.4f, i);
        return false;
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + q / 2f, y + r,
                isSelected ? k : (hasScheme ? l : c));
    }
}
