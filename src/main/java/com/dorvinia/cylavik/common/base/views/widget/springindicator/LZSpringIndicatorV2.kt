package com.dorvinia.cylavik.common.base.views.widget.springindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zalnera.base.ext.getDp

/**
 * The page indicator of a ViewPager2 (written for the knot from its callers, the gift panel's luck
 * bag pages): one dot a page, the shown page's dot white, the others grey.
 */
class LZSpringIndicatorV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = getDp(3).toFloat()
    private val gap = getDp(6).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pageCount = 0
    private var current = 0
    private var viewPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun setViewPager(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        pager.registerOnPageChangeCallback(pageCallback)
        current = pager.currentItem
        invalidate()
    }

    fun setPageCount(count: Int) {
        pageCount = count
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageCount > 0) pageCount * radius * 2 + (pageCount - 1) * gap else 0f
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((radius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        for (i in 0 until pageCount) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            canvas.drawCircle(paddingLeft + radius + i * (radius * 2 + gap), cy, radius, paint)
        }
    }
}
