package com.zentezo.zalnera.trend.utils

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import kotlin.math.abs

class RvTapTouchListener(
) :View.OnTouchListener {

    lateinit var onTapAction : () -> Unit
    private var totalMoveX = 0f
    private var totalMoveY = 0f
    private var downX = 0f
    private var downY = 0f


    override fun onTouch(
        v: View,
        event: MotionEvent?
    ): Boolean {
        MethodTracer.i(39501)
        // Touch slop is read on every event, so configuration changes are picked up.
        val touchSlop = ViewConfiguration.get(ApplicationContext.getAppContext()).scaledTouchSlop

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Movement totals restart on each DOWN; onTapAction must be set before the first
                // UP, as lateinit throws otherwise.
                totalMoveX = 0f
                totalMoveY = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                // Path length is accumulated per axis, so wiggling back and forth still counts as
                // movement.
                totalMoveX += abs(event.x - downX)
                totalMoveY += abs(event.y - downY)
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                // A release, however long after the press, counts as a tap only if both axes stay
                // under the slop.
                if (totalMoveX < touchSlop && totalMoveY < touchSlop) {
                    onTapAction()
                    MethodTracer.o(39501)
                    return true
                }
            }

            else -> { }
        }
        MethodTracer.o(39501)
        return false
    }
}
