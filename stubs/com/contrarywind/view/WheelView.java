// Stand-in for the contrarywind WheelView library (com.contrarywind.view), not the library itself.
// WheelView: a plain View that shows the items of a WheelAdapter as a vertical wheel (7 rows, the
// current item in the middle between two divider lines). Dragging moves the wheel and it settles
// on the nearest item; tapping a row above/below the middle moves to that row. A settled user pick
// calls the OnItemSelectedListener; setCurrentItem does not (call onItemSelected() for that). setAdapter keeps
// currentItem; getCurrentItem() is clamped to the adapter's range. Cyclic wheels wrap around.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;

    private float downY;
    private float lastY;
    private float scrollOffset;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- members the app uses --------------------------------------------------------------------

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /** Row height = text height x multiplier (clamped to 1.0 .. 4.0). */
    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
        requestLayout();
        invalidate();
    }

    /** Rows fade out towards the top and bottom edge. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /** The selected index, clamped to the adapter (0 without items). */
    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, currentItem));
    }

    /** Selects an index without telling the listener. */
    public void setCurrentItem(int index) {
        this.currentItem = Math.max(0, index);
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Tells the OnItemSelectedListener the current item, as a user pick would. */
    public void onItemSelected() {
        OnItemSelectedListener l = listener;
        if (l != null && count() > 0) {
            l.onItemSelected(getCurrentItem());
        }
    }

    // ---- layout and drawing ----------------------------------------------------------------------

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, textPaint.measureText(label(i)));
        }
        int wantedWidth = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight()
                + (int) (textPaint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private String label(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float itemH = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        dividerPaint.setColor(dividerColor);
        canvas.drawLine(getPaddingLeft(), centerY - itemH / 2f, getWidth() - getPaddingRight(), centerY - itemH / 2f, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemH / 2f, getWidth() - getPaddingRight(), centerY + itemH / 2f, dividerPaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int steps = (int) Math.floor(scrollOffset / itemH);
        float rest = scrollOffset - steps * itemH;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = getCurrentItem() + steps + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemH - rest;
            float distance = Math.abs(y - centerY);
            boolean center = distance < itemH / 2f;
            textPaint.setColor(center ? textColorCenter : textColorOut);
            if (alphaGradient && !center) {
                float fade = 1f - Math.min(1f, distance / (itemH * (VISIBLE_ITEMS / 2f + 0.5f)));
                textPaint.setAlpha((int) (Color.alpha(textColorOut) * Math.max(0.1f, fade)));
            }
            canvas.drawText(label(index), centerX, y + baselineShift, textPaint);
        }
    }

    // ---- touch -----------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollOffset = clampOffset(scrollOffset + (lastY - event.getY()));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            // On release the wheel snaps straight to the nearest row, with no fling momentum or
            // settling animation; the library keeps scrolling after a fling and then eases onto an
            // item.
            case MotionEvent.ACTION_UP:
                int steps;
                if (dragging) {
                    steps = Math.round(scrollOffset / itemHeight());
                } else {
                    float centerY = getHeight() / 2f;
                    steps = Math.round((event.getY() - centerY) / itemHeight());
                }
                settle(steps);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float clampOffset(float offset) {
        if (cyclic) {
            return offset;
        }
        float itemH = itemHeight();
        float min = -getCurrentItem() * itemH;
        float max = (count() - 1 - getCurrentItem()) * itemH;
        return Math.max(min, Math.min(max, offset));
    }

    private void settle(int steps) {
        int count = count();
        int before = getCurrentItem();
        int target = before + steps;
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(count - 1, target));
        }
        currentItem = target;
        scrollOffset = 0;
        invalidate();
        if (target != before && listener != null) {
            listener.onItemSelected(target);
        }
    }
}
