/*
 * Draws a row of page indicator dots for a pager, one filled circle per page, with the current
 * page in a second color. onRefresh sets the page count and current index and requests layout;
 * onMeasure then sizes the view to fit the dots exactly, and onDraw paints them. onPageScrolled
 * moves the highlight to the nearer page once a swipe passes halfway. With fewer than two pages
 * nothing is drawn and measuring falls back to the default.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils

@StabilityInferred(parameters = 0)
class StickyPointView : View, IStickyPointView {

    companion object {
        const val maxDots = 8
    }

    private var pointCount = 0
    private var currentPosition = 0

    /**
     * Both values are pixels, converted from 3dp when the view is created.
     */
    private var dotSpacing = ViewUtils.dpToPx(3f)
    private var dotRadius = ViewUtils.dpToPx(3f)

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initPaint()
    }

    private fun initPaint() {
        MethodTracer.i(33092)
        paint.style = Paint.Style.FILL
        MethodTracer.o(33092)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(33097)
        super.onDraw(canvas)
        // With zero or one page no dots are drawn.
        if (pointCount <= 1) {
            MethodTracer.o(33097)
            return
        }
        for (idx in 0 until pointCount) {
            // Centers start one radius plus one spacing in and step by one diameter plus one
            // spacing; with radius 3 and spacing 3 pixels, dots 0, 1 and 2 center at 6, 15 and 24.
            val cx = dotRadius + dotSpacing + (idx * (dotSpacing + (dotRadius * 2)))
            if (idx == currentPosition) {
                paint.color = ContextCompat.getColor(context, R.color.color_ccffffff)
            } else {
                paint.color = ContextCompat.getColor(context, R.color.color_40ffffff)
            }
            canvas.drawCircle(cx.toFloat(), dotRadius.toFloat(), dotRadius.toFloat(), paint)
        }
        MethodTracer.o(33097)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(33096)
        if (pointCount >= 2) {
            var width: Int
            val height: Int
            // Width is n diameters plus n+1 gaps: four dots with radius 3 and spacing 3 give 24 +
            // 15 = 39 pixels, and the height is one diameter.
            val realWidth = pointCount * (dotRadius * 2) + (pointCount + 1) * dotSpacing
            width = realWidth
            height = dotRadius * 2
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            MethodTracer.o(33096)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MethodTracer.o(33096)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        MethodTracer.i(33093)
        // With position 2, an offset of 0.6 highlights page 3, while 0.4 keeps page 2.
        if (positionOffset - 0.5F >= 0) {
            if (currentPosition != position + 1) {
                currentPosition = position + 1
            }
        } else {
            if (currentPosition != position) {
                currentPosition = position
            }
        }
        // postInvalidate can be called from any thread; a redraw is requested on every scroll
        // callback, even when the index did not change.
        postInvalidate()
        MethodTracer.o(33093)
    }

    override fun onPageSelected(position: Int) {
        MethodTracer.i(33094)
        if (currentPosition != position) {
            postInvalidate()
        }
        MethodTracer.o(33094)
    }

    /**
     * Both values are replaced together, and layout is requested because the dot count sets the
     * measured width.
     */
    override fun onRefresh(pos: Int, number: Int) {
        MethodTracer.i(33095)
        currentPosition = pos
        pointCount = number
        requestLayout()
        MethodTracer.o(33095)
    }

}
