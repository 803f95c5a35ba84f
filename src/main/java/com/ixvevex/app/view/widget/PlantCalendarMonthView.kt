package com.ixvevex.app.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.ixvevex.app.dev.R
import resource.ResourceHelper

/**
 * Month view that draws each day number, a filled dot for scheme days and a filled circle for the
 * selected day.
 */
class PlantCalendarMonthView(
    context: Context,
) : MonthView(context) {
    /**
     * Pixel value from a dp resource, added to the text baseline in onDrawText().
     */
    private var textOffset: Float =
        ResourceHelper.getDimension(R.dimen.dp_9) // 文本偏移

    private var ringRadius = ResourceHelper.getDimension(R.dimen.dp_14) // 选中标识的半径
    private var dotRadius = ResourceHelper.getDimension(R.dimen.dp_2) // 种植点的半径

    init {
        // 关闭字体加粗
        mSelectTextPaint.isFakeBoldText = false
        mSchemeTextPaint.isFakeBoldText = false
        mOtherMonthTextPaint.isFakeBoldText = false
        mCurMonthTextPaint.isFakeBoldText = false
    }

    // 绘制种植标记点
    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
    ) {
        mSchemePaint.style = Paint.Style.FILL
        canvas?.drawCircle(
            x + mItemWidth / 2f,
            y.toFloat() + mItemHeight,
            dotRadius,
            mSchemePaint
        )
    }

    // 绘制选中标识
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
    ): Boolean {
        mSelectedPaint.style = Paint.Style.FILL
        canvas?.drawCircle(
            x + mItemWidth / 2f,
            y + mItemHeight / 2f,
            ringRadius,
            mSelectedPaint
        )
        return true
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
    ) {
        // Same horizontal point as the dot and the selection circle: x plus half the cell width.
        val cx = x + mItemWidth / 2.0f
        val baseLine = y - mItemHeight / 6 + textOffset
        // mSelectTextPaint is used when the day is selected, mCurMonthTextPaint otherwise; both have
        // fake bold turned off in init.
        canvas.drawText(
            calendar.day.toString(),
            cx,
            baseLine + mTextBaseLine,
            if (isSelected) mSelectTextPaint else mCurMonthTextPaint
        )
    }
}
