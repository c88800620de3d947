/*
 * Draws a horizontal line across the full width of a text view on top of its text, with the colour
 * and thickness taken from attributes.
 */
package com.zalnera.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.commonbusiness.R

/**
 *  绘制删除线的TextView
 */
class StrikeThroughTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strikePaint: Paint

    private var strikeThroughColor = Color.BLACK
    private var strikeThroughWidth = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StrikeThroughTextView, defStyleAttr,0)
        // Width defaults to 1 dp and colour to black when the attributes are missing.
        strikeThroughWidth = a.getDimensionPixelOffset(R.styleable.StrikeThroughTextView_strike_ThroughWidth, 1.dp)
        strikeThroughColor = a.getColor(R.styleable.StrikeThroughTextView_strike_ThroughColor, Color.BLACK)
        a.recycle()

        strikePaint = Paint().apply {
            color = strikeThroughColor
            style = Paint.Style.FILL
            strokeWidth = strikeThroughWidth.toFloat()
            flags = Paint.ANTI_ALIAS_FLAG
            isStrikeThruText = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(48737)
        super.onDraw(canvas)
        val x = width.toFloat()
        val y = (height.toFloat() / 2)

        // The text is drawn first so the line lies on top of it; the line sits 1 dp below the
        // vertical middle of the whole view, not of the text line.
        canvas.drawLine(0F, y + 1.dp, x, y + 1.dp, strikePaint)
        MethodTracer.o(48737)
    }
}
