/*
 * Draws a centred row of count dots in defaultColor and then paints the dot at currentIndex over
 * them in dotColor. Nothing is drawn when count is 0 or 1. setIndex wraps indices past the end and
 * triggers a redraw. The colour, radius and padding fields are public and are read only at draw
 * time.
 */
package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 自定义动态 指示器控件
 *
 */
class CircleIndicatorView: View {
    var count = 0
    private var currentIndex = 0
    // 圆点半径
    var radius = 0f
    // 当前位置小点颜色
    var dotColor = 0
    // 灰色小点颜色
    var defaultColor = 0
    // 间隔
    var dotPadding = 0
    private lateinit var dotPaint: Paint
    private lateinit var defaultPaint: Paint


    constructor(context: Context?): this(context, null)

    constructor(context: Context?, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        dotPaint = Paint()
        dotPaint.isAntiAlias = true
        // The colour fields are still 0 at this point. onDraw copies the current colours into both
        // paints.
        dotPaint.color = dotColor

        defaultPaint = Paint()
        defaultPaint.isAntiAlias = true
        defaultPaint.color = defaultColor
    }

    /**
     * 设置当前选中位置
     *
     * @param index
     */
    fun setIndex(index: Int) {
        MethodTracer.i(53935)
        if (count == 0) {
            MethodTracer.o(53935)
            return
        }
        // 如果 index 大于长度
        currentIndex = if (index == 0) index else if (index > count - 1) {
            index % count
        } else index
        invalidate()
        MethodTracer.o(53935)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(53936)
        super.onDraw(canvas)
        // 总数为0 或者1时，不绘制
        if (count <= 1) {
            MethodTracer.o(53936)
            return
        }
        val centerX = width / 2
        val centerY = height / 2
        // Centres the row, where each slot is 2·radius + dotPadding. Example: width 200, count 4,
        // radius 5, padding 10 gives 20-px slots, an 80-px row, and a startX of 100 − 40 = 60.
        val startX = centerX - count * (radius * 2 + dotPadding) / 2
        defaultPaint.color = defaultColor
        dotPaint.color = dotColor
        // 先平移画布再画
        val checkPoint = canvas.save()
        canvas.translate(startX, 0f)
        for (i in 0 until count) {
            canvas.drawCircle(i * (radius * 2 + dotPadding) + dotPadding, centerY.toFloat(), radius, defaultPaint)
        }
        canvas.drawCircle(currentIndex * (2 * radius + dotPadding) + dotPadding, centerY.toFloat(), radius, dotPaint)
        // 平移后，还原画布
        canvas.restoreToCount(checkPoint)
        MethodTracer.o(53936)
    }
}
