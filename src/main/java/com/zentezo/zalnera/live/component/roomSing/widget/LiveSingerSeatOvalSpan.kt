/*
 * Replacement span that draws a seat number centred on a filled oval of fixed width, in place of
 * whatever characters it covers; getSize reports that width and leaves the font metrics untouched.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import kotlin.math.abs

/**
 * 文本展示为椭圆类型
 */
class LiveSingerSeatOvalSpan(
    private val seatNumber: String,
    private val bgColor: Int,
    private var textColor: Int,
    private val width: Int = ViewUtils.dpToPx(12f)
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        MethodTracer.i(8695)
        MethodTracer.o(8695)
        return width
    }


    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        MethodTracer.i(8696)
        val fontMetrics = paint.fontMetrics

        // 绘制背景
        paint.color = bgColor
        // Centres the oval vertically in the line, e.g. a 40px line with a 36px oval starts 2px
        // below top.
        val offsetTop = top + abs(bottom - top - width) / 2f
        canvas.drawOval(RectF(x, offsetTop, x + width, offsetTop + width), paint)

        // 绘制文字
        paint.color = textColor
        val textWidth = paint.measureText(seatNumber)
        // Horizontal offset that centres the measured text within the oval, relative to the span's
        // x.
        val textX = (width - textWidth) / 2f
        // The baseline sits midway between y and the text height h, at (y + h) / 2, before the 1dp
        // lift.
        val textY = (fontMetrics.descent - fontMetrics.ascent) + (y - (fontMetrics.descent - fontMetrics.ascent)) / 2f - ViewUtils.dpToPx(1f) // 文字向上偏移1dp
        // Draws the whole seatNumber string itself, independent of the indices of the replaced
        // text.
        canvas.drawText(seatNumber, 0, seatNumber.length, x + textX, textY, paint)
        MethodTracer.o(8696)
    }

}
