/*
 * A RecyclerView that decides during each gesture whether its parent may intercept touches, so a
 * paging parent can take horizontal swipes while vertical drags stay with the list. On down it
 * blocks the parent and records the start point. On move it compares vertical and horizontal
 * travel since down. Any other action releases the parent. Every event still reaches
 * RecyclerView's own dispatch.
 */
package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.math.abs

open class RecyclerViewInViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val touchSlop by lazy {
        MethodTracer.i(53957)
        val integer = ViewConfiguration.get(context).scaledTouchSlop
        MethodTracer.o(53957)
        integer
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        MethodTracer.i(53960)
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The start point is not updated on move, so travel is measured from the down
                // event.
                val x = abs(ev.x - lastTouchX)
                val y = abs(ev.y - lastTouchY)
                val offset = y - x
                // With touchSlop 8, dx 20 and dy 5, offset is -15, so the parent may intercept.
                // Differences within the slop keep the earlier decision.
                if (abs(offset) > touchSlop) {
                    if (offset > 0) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            else -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        val result = super.dispatchTouchEvent(ev)
        MethodTracer.o(53960)
        return result
    }
}
