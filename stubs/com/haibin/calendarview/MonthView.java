// Stand-in for the haibin CalendarView library (com.haibin.calendarview), not the library itself.
// MonthView: draws one month of a CalendarView as a grid of 7 columns (Sunday first) and 6 rows,
// one cell of mItemWidth x mItemHeight pixels per day, and turns taps into day selection and
// horizontal swipes into month changes. Subclasses (the app's view/widget/PlantCalendarMonthView)
// draw the cells:
//   onDrawScheme(canvas, day, x, y)                       draw the mark of a day that has a scheme
//   onDrawSelected(canvas, day, x, y, hasScheme)          draw the selected day's highlight; true =
//                                                         also draw its scheme mark
//   onDrawText(canvas, day, x, y, hasScheme, isSelected)  draw the day's text (always called last)
//   (x, y) is the top-left corner of the day's cell; mTextBaseLine is the baseline offset that
//   centres text in a cell.
// Only days of the shown month are drawn.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class MonthView extends View {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    /** Text of days outside the shown month. */
    protected Paint mOtherMonthTextPaint;
    /** Text of the shown month's days. */
    protected Paint mCurMonthTextPaint;
    /** Scheme (mark) paint. */
    protected Paint mSchemePaint;
    /** Selected-day highlight paint. */
    protected Paint mSelectedPaint;
    /** Text of the selected day. */
    protected Paint mSelectTextPaint;
    /** Text of a day with a scheme. */
    protected Paint mSchemeTextPaint;
    /** Cell height in px. */
    protected int mItemHeight;
    /** Cell width in px (view width / 7). */
    protected int mItemWidth;
    /** Baseline offset from a cell's top that centres text vertically. */
    protected float mTextBaseLine;

    CalendarView host;
    private final int touchSlop;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        mOtherMonthTextPaint = textPaint(0xFFE1E1E1, textSize);
        mCurMonthTextPaint = textPaint(0xFF333333, textSize);
        mSelectTextPaint = textPaint(0xFFFFFFFF, textSize);
        mSchemeTextPaint = textPaint(0xFF333333, textSize);
        mSchemePaint = fillPaint(0xFF16C272);
        mSelectedPaint = fillPaint(0xFF16C272);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        updateBaseline();
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private static Paint textPaint(int color, float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private void updateBaseline() {
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = mItemHeight * COLUMNS;
        }
        setMeasuredDimension(width, resolveSize(mItemHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / COLUMNS;
        updateBaseline();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (host == null) {
            return;
        }
        if (mItemWidth == 0) {
            mItemWidth = getWidth() / COLUMNS;
        }
        int year = host.shownYear();
        int month = host.shownMonth();
        int offset = firstColumn(year, month);
        int days = CalendarView.daysInMonth(year, month);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            int cx = (cell % COLUMNS) * mItemWidth;
            int cy = (cell / COLUMNS) * mItemHeight;
            Calendar calendar = Calendar.of(year, month, day);
            boolean hasScheme = host.hasScheme(calendar);
            boolean selected = host.isSelected(calendar);
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, calendar, cx, cy, hasScheme);
                if (hasScheme && drawScheme) {
                    onDrawScheme(canvas, calendar, cx, cy);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, cx, cy);
            }
            onDrawText(canvas, calendar, cx, cy, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (host == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > Math.max(mItemWidth, touchSlop) && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        host.scrollToNext();
                    } else {
                        host.scrollToPre();
                    }
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void tap(float tx, float ty) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return;
        }
        int col = (int) (tx / mItemWidth);
        int row = (int) (ty / mItemHeight);
        if (col < 0 || col >= COLUMNS || row < 0 || row >= ROWS) {
            return;
        }
        int year = host.shownYear();
        int month = host.shownMonth();
        int day = row * COLUMNS + col - firstColumn(year, month) + 1;
        if (day >= 1 && day <= CalendarView.daysInMonth(year, month)) {
            host.dayTapped(Calendar.of(year, month, day));
        }
    }

    /** Column (0 = Sunday) of the month's first day. */
    private static int firstColumn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }
}
