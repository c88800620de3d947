package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * The chorus seat's float (written from its caller, the sing seat): the seat rises by [distance]
 * pixels and settles back once every [duration] milliseconds until stopped.
 */
class LiveChorusSeatAnimator(
    private val distance: Int,
    private val duration: Long
) {
    private var animator: ObjectAnimator? = null
    private var target: View? = null

    /** Starts floating [view]; a run already going on the same view is kept. */
    fun start(view: View) {
        if (target === view && animator?.isRunning == true) return
        stop()
        target = view
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -distance.toFloat(), 0f).apply {
            duration = this@LiveChorusSeatAnimator.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /** Stops floating and puts the view back in place. */
    fun stop() {
        animator?.cancel()
        animator = null
        target?.translationY = 0f
        target = null
    }
}
