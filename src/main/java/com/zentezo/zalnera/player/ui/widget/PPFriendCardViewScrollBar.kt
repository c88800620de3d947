/*
 * Draws a fixed-size vertical scroll bar, a translucent rounded track with a lighter thumb, and
 * lets the user drag the thumb. The thumb's top lives in barTop. setBarProgress sets it from a 0–1
 * fraction. Touch moves shift it by the finger's delta and report the new fraction through the
 * callback from setOnBarTouchScroll. onDraw places the thumb rectangle from it.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zentezo.zalnera.player.R
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.getColor

class PPFriendCardViewScrollBar : View {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    // 滚动条总宽度
    private val mTotalWidth = 8.dpToPx()
    private val mTotalHeight = 79.dpToPx()

    // 滚动条的宽度
    private val mBarWidth = 8.dpToPx()

    // 滚动条的高度
    private val mBarHeight = 29.dpToPx()
    private val bgEdgeWidth = 1.dpToPx().toFloat()
    private val radius = 4.dpToPx().toFloat()
    private val paint = Paint()
    /**
     * The thumb's top edge in pixels, kept between 0 and mTotalHeight minus mBarHeight by both
     * setBarProgress and the drag path.
     */
    private var barTop = 0f

    private var onTouch = false
    private var lastX = 0f
    private var lastY = 0f
    private var onBarTouchScroll: ((Float) -> Unit)? = null

    /**
     * The track is the whole view inset by the stroke width, so the outline stays inside the
     * view's bounds.
     */
    private val barRect =
        RectF(bgEdgeWidth, bgEdgeWidth, mTotalWidth - bgEdgeWidth, mTotalHeight - bgEdgeWidth)

    private val bgRect = RectF(0f, barTop, mBarWidth.toFloat(), mBarHeight + barTop)


    private fun init(context: Context) {
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 先画背景
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = bgEdgeWidth
        paint.color = Color.parseColor("#80868686")
        // The shared paint is reused for every shape, so each draw first sets its own style and
        // color. The track gets an outline pass and then a fill pass.
        canvas.drawRoundRect(barRect, radius, radius, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#80000000")
        canvas.drawRoundRect(barRect, radius, radius, paint)
        // 画滚动条
        paint.style = Paint.Style.FILL
        paint.color = getColor(R.color.white_80)
        // The thumb rectangle is only moved here, so the touch-down hit test uses the thumb
        // position from the last draw.
        bgRect.top = barTop
        bgRect.bottom = bgRect.top + mBarHeight
        canvas.drawRoundRect(bgRect, radius, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs, so the view is always 8 dp wide and 79 dp tall.
        setMeasuredDimension(mTotalWidth, mTotalHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // Only a press inside the thumb starts a drag. Otherwise onTouch stays false and
                // the method returns false, so Android sends no further events of this gesture to
                // the view.
                if (bgRect.contains(x, y)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    onTouch = true
                    lastX = x
                    lastY = y
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (onTouch) {
                    val x = event.x
                    val y = event.y
                    // The delta is measured from the previous event, not from the press, so each
                    // move shifts the thumb only by the new finger travel.
                    val dixY = y - lastY
                    lastX = x
                    lastY = y
                    onTouchScrollBar(dixY)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onTouch = false
            }
        }

        return onTouch
    }

    fun reset() {
    }

    fun setBarProgress(progress: Float) {
        val p = when {
            progress > 1 -> 1f
            progress < 0 -> 0f
            else -> progress
        }
        // Example at density 2: the travel is 158 − 58 = 100 px, so progress 0.5 puts barTop at 50
        // px. This path does not fire onBarTouchScroll.
        barTop = p * (mTotalHeight - mBarHeight)
        invalidate()
    }

    fun setOnBarTouchScroll(onBarTouchScroll: (Float) -> Unit) {
        this.onBarTouchScroll = onBarTouchScroll
    }

    /**
     * 实现滚动条的拖拽
     *
     * @param dixY touch事件滑动的y轴距离
     */
    private fun onTouchScrollBar(dixY: Float) {
        barTop += dixY
        val totalHeight = mTotalHeight - mBarHeight
        if (barTop < 0) {
            barTop = 0f
        } else if (barTop > totalHeight) {
            barTop = totalHeight.toFloat()
        }

        // Reports the clamped fraction. At density 2, barTop 90 dragged by 20 px becomes 110,
        // clamps to 100, and the callback receives 1.0.
        onBarTouchScroll?.invoke(barTop / totalHeight)
        invalidate()
    }
}
