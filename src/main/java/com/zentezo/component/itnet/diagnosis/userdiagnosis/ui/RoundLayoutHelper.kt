/*
 * Gives a host view rounded corners or a circle by clipping its drawing, and can stroke a border
 * around that shape. The host calls drawBefore before its own drawing and drawAfter after it.
 * drawBefore saves the canvas and clips it to the shape, and drawAfter restores the canvas and
 * strokes the same shape inset by half the stroke width. Corner radii, the stroke and the circle
 * flag are read from the RoundLayout styleable attributes at construction. The stroke setters can
 * change them later and redraw the host.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.zentezo.component.itnet.diagnosis.R
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.math.max

class RoundLayoutHelper(val contentView: View, attrs: AttributeSet?) {

    /**
     * Setting the color updates the paint and forces a redraw; setWillNotDraw(false) stops a
     * ViewGroup host from skipping draw(), which is where drawAfter paints the stroke.
     */
    var strokeColor: Int = 0
        set(value) {
            MethodTracer.i(80140)
            field = value
            paintStroke.color = value
            contentView.setWillNotDraw(false)
            contentView.invalidate()
            contentView.requestLayout()
            MethodTracer.o(80140)
        }

    /**
     * A value of 0 or less turns the border off, because drawAfter only strokes when the width is
     * positive.
     */
    var strokeWidth: Float = 0f
        set(value) {
            MethodTracer.i(80139)
            field = value
            paintStroke.strokeWidth = value
            contentView.setWillNotDraw(false)
            contentView.invalidate()
            contentView.requestLayout()
            MethodTracer.o(80139)
        }

    /**
     * Eight radii in the pair order Path.addRoundRect expects: x and y for top-left, top-right,
     * bottom-right, then bottom-left.
     */
    private var radiusArray = FloatArray(8)

    /**
     * Reused on every draw so no Path is allocated per frame; a returned path stays valid only
     * until the next obtainPath call.
     */
    private val recyclePath = Path()

    private var roundEnable = false

    private val paintStroke: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = strokeColor
    }

    /**
     * Shrinks the rectangle by strokeWidth on each side and lowers each corner radius by the same
     * amount, never below 0. Example: a 100x40 view with radius 36 and strokeWidth 2 gives the
     * rect (2,2,98,38) with radius 34.
     */
    private fun obtainPath(strokeWidth: Float): Path {
        MethodTracer.i(80143)
        recyclePath.reset()
        recyclePath.apply {
            reset()
            if (roundEnable) {
                // Center and radius come from the height: a 100x40 view gets a circle at (50,20)
                // with radius 20. The inset argument is not applied in this branch.
                val radiusHalf = contentView.height / 2F
                addCircle(contentView.width / 2F, radiusHalf, radiusHalf, Path.Direction.CW)
            } else {
                val copyRadiusArray = radiusArray.copyOf()
                if (strokeWidth > 0) {
                    copyRadiusArray.indices.forEach {
                        copyRadiusArray[it] = max(0F, copyRadiusArray[it] - strokeWidth)
                    }
                }
                addRoundRect(RectF(strokeWidth, strokeWidth, contentView.width - strokeWidth, contentView.height - strokeWidth), copyRadiusArray, Path.Direction.CW)
            }
        }
        MethodTracer.o(80143)
        return recyclePath
    }

    init {
        // Each corner defaults to 12dp, so round_radius takes effect only when all four corner
        // attributes are set to 0.
        val typeArray = contentView.context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        val topLeftRadius = typeArray.getDimension(R.styleable.RoundLayout_round_top_left_radius, 12.dip2px().toFloat())
        val topRightRadius = typeArray.getDimension(R.styleable.RoundLayout_round_top_right_radius, 12.dip2px().toFloat())
        val bottomRightRadius = typeArray.getDimension(R.styleable.RoundLayout_round_bottom_right_radius, 12.dip2px().toFloat())
        val bottomLeftRadius = typeArray.getDimension(R.styleable.RoundLayout_round_bottom_left_radius, 12.dip2px().toFloat())
        val roundRadius = typeArray.getDimension(R.styleable.RoundLayout_round_radius, 0f)

        // These assignments run through the setters. That works only because paintStroke is
        // declared above this init block, and Kotlin runs initializers in order.
        strokeWidth = typeArray.getDimension(R.styleable.RoundLayout_round_stroke_width, 0f)
        strokeColor = typeArray.getColor(R.styleable.RoundLayout_round_stroke_color, 0)
        roundEnable = typeArray.getBoolean(R.styleable.RoundLayout_round_enable, false)
        typeArray.recycle()
        contentView.setWillNotDraw(false)
        if (topLeftRadius == 0f && topRightRadius == 0f && bottomRightRadius == 0f && bottomLeftRadius == 0f) {
            radiusArray.fill(roundRadius)
        } else {
            radiusArray[0] = topLeftRadius
            radiusArray[1] = topLeftRadius
            radiusArray[2] = topRightRadius
            radiusArray[3] = topRightRadius
            radiusArray[4] = bottomRightRadius
            radiusArray[5] = bottomRightRadius
            radiusArray[6] = bottomLeftRadius
            radiusArray[7] = bottomLeftRadius
        }
    }


    /**
     * Clips with no inset, so the content is cut exactly at the view outline. The save here must
     * be matched by the restore in drawAfter.
     */
    fun drawBefore(canvas: Canvas?) {
        MethodTracer.i(80141)
        canvas?.apply {
            save()
            clipPath(obtainPath(0F))
        }
        MethodTracer.o(80141)
    }

    fun drawAfter(canvas: Canvas?) {
        MethodTracer.i(80142)
        canvas?.apply {
            restore()
            if (strokeWidth > 0) {
                // Half the width is passed so the stroke, which is centered on the path, ends at
                // the view edge. A width of 4 puts the path 2px in and paints from 0 to 4px.
                drawPath(obtainPath(strokeWidth / 2), paintStroke)
            }
        }
        MethodTracer.o(80142)
    }
}
