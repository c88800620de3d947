/*
 * Draws a horizontal ruler: one long tick at the view's center and short ticks at evenly spaced
 * slots on both sides. Tick spacing is recomputed from the current width on every draw, so the
 * ruler scales with the view.
 */
package com.zalnera.match.ui.widgets.spaceview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import android.view.View

import com.zalnera.base.ext.dp

/**
 * 标尺
 */
class RulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {

    var rulerDist = 0
    /**
     * One dp, used as the stroke width of every tick.
     */
    val lineRadius = 1f.dp

    //画笔
    private val linePaint = Paint().apply {
        color = Color.parseColor("#80000000")
        style = Paint.Style.FILL
        //设置线宽
        strokeWidth = lineRadius.toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    //刻度数量
    private val tickCount = 3

    //主刻度长度
    val mainLineSize = 12.dp.toFloat()
    val otherLineSize = 6.dp.toFloat()

    /**
     * 绘制线条方法
     */
    private fun drawLine(canvas: Canvas, sx: Float, sy: Float, ex: Float, ey: Float) {
        canvas.drawLine(sx, sy, ex, ey, linePaint)
    }

    /**
     * The anti-aliasing filter is created on first draw and reused for every later draw.
     */
    private val drawFilterLazy = lazy { PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG) }

    private val paintFlagsDrawFilter: PaintFlagsDrawFilter
        get() {
            return drawFilterLazy.value
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //抗锯齿
        canvas.drawFilter = paintFlagsDrawFilter
        //计算刻度间的宽度
        rulerDist = width / (tickCount * 2 + 1)

        // 绘制中间主刻度线
        val centerX = width / 2f
        drawLine(canvas, centerX, 0f, centerX, mainLineSize)

        // 绘制两侧细刻度线
        var startX = rulerDist / 2f
        // Seven slots: three on each side plus the center slot, which is skipped below because the
        // long tick is drawn there instead.
        val totalFineLines = tickCount * 2 + 1

        for (i in 1..totalFineLines) {
            // 跳过中间主刻度线的位置
            if (i != tickCount + 1) {
                drawLine(canvas, startX, 0f, startX, otherLineSize)
            }
            startX += rulerDist
        }
    }

}
