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
     * Pixel value from a dp resource, added to the text baseline in x().
     */
    private var textOffset: Float =
        ResourceHelper.getDimension(R.dimen.dp_9) // 文本偏移

    private var ringRadius = ResourceHelper.getDimension(R.dimen.dp_14) // 选中标识的半径
    private var dotRadius = ResourceHelper.getDimension(R.dimen.dp_2) // 种植点的半径

    init {
        // 关闭字体加粗
        k.isFakeBoldText = false
        l.isFakeBoldText = false
        b.isFakeBoldText = false
        c.isFakeBoldText = false
    }

    // 绘制种植标记点
    override fun v(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
    ) {
        h.style = Paint.Style.FILL
        canvas?.drawCircle(
            x + q / 2f,
            y.toFloat() + p,
            dotRadius,
            h
        )
    }

    // 绘制选中标识
    override fun w(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
    ): Boolean {
        i.style = Paint.Style.FILL
        canvas?.drawCircle(
            x + q / 2f,
            y + p / 2f,
            ringRadius,
            i
        )
        return true
    }

    override fun x(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
    ) {
        // Same horizontal point as the dot and the selection circle: x plus half of q.
        val cx = x + q / 2.0f
        val baseLine = y - p / 6 + textOffset
        // Paint k is used when the day is selected, c otherwise; both have fake bold turned off in
        // init.
        canvas.drawText(
            calendar.day.toString(),
            cx,
            baseLine + r,
            if (isSelected) k else c
        )
    }
}
