package com.zalnera.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The page indicator under a picture pager (written from its callers, the immersive trend's
 * pictures): one bar a page in a row, [setItemSpacing] apart; the selected page's bar is solid and
 * the others faint. While the pager scrolls, [updateProgress] moves the highlight from a page
 * towards the next one (ratio 0 to 1). One page or none shows nothing.
 */
class PagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var count = 0
    private var selectedIndex = 0
    private var progress = 0f
    private var itemSpacing = 0f

    fun setCount(count: Int) {
        this.count = count
        selectedIndex = 0
        progress = 0f
        invalidate()
    }

    fun setSelected(index: Int) {
        selectedIndex = index
        progress = 0f
        invalidate()
    }

    fun updateProgress(position: Int, ratio: Float) {
        selectedIndex = position
        progress = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) {
            return
        }
        val itemWidth = (width - paddingLeft - paddingRight - itemSpacing * (count - 1)) / count
        if (itemWidth <= 0f) {
            return
        }
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val radius = (bottom - top) / 2
        val next = (selectedIndex + 1) % count
        for (i in 0 until count) {
            val left = paddingLeft + i * (itemWidth + itemSpacing)
            rect.set(left, top, left + itemWidth, bottom)
            // The highlight's share of this bar: all of it on the selected page, moving to the
            // next page as the scroll goes on.
            val highlight = when (i) {
                selectedIndex -> 1f - progress
                next -> progress
                else -> 0f
            }
            paint.color = Color.argb((FAINT_ALPHA + (255 - FAINT_ALPHA) * highlight).toInt(), 255, 255, 255)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    private companion object {
        const val FAINT_ALPHA = 77
    }
}
