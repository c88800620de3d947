/*
 * Decides for each gesture whether the scrolling parent may intercept it. On down it blocks the
 * parent. After a move beyond the touch slop, it hands the gesture back unless the move is mainly
 * horizontal and the pager can scroll that way. Up or cancel release the block, and the container
 * itself keeps FrameLayout's default interception.
 */
package com.dorvinia.cylavik.commonbusiness.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Holds a ViewPager2 inside a scrolling parent: a horizontal drag that the pager can follow keeps
 * the parent from taking the gesture; a vertical drag is left to the parent.
 */
class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private fun pager(): ViewPager2? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is ViewPager2 } as ViewPager2?

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val pager = pager() ?: return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY
                // Until the finger passes the slop on either axis the parent stays blocked. The
                // check runs again on each later move, so the decision can change during a
                // gesture.
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val horizontal = abs(dx) > abs(dy)
                    // A finger moving right (dx > 0) asks canScrollHorizontally(-1), whether an
                    // earlier page exists. On the first page that is false, so the parent gets the
                    // drag.
                    val canScroll = horizontal && pager.isUserInputEnabled && pager.canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent.requestDisallowInterceptTouchEvent(canScroll)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
