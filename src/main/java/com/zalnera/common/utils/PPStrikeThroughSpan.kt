package com.zalnera.common.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text as it is and strikes it through with a line of [lineColor] at the text's middle.
 */
class PPStrikeThroughSpan(private val lineColor: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.drawText(text ?: return, start, end, x, y.toFloat(), paint)
        val textColor = paint.color
        val middle = y + (paint.descent() + paint.ascent()) / 2
        paint.color = lineColor
        canvas.drawLine(x, middle, x + paint.measureText(text, start, end), middle, paint)
        paint.color = textColor
    }
}
